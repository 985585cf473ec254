/*
 * Holds the server base URLs and the endpoint paths the app calls, all as public static strings
 * that any code can reassign. Most paths are relative and start with a slash, for joining to a
 * base URL. update fills in a second group, some of which are absolute. Fields declared without an
 * initializer stay null until update has been called.
 */
package com.jalrevel.chumbakecomapp.modal;

public class APIMethods {
    /**
     * The live base has no trailing slash, while the staging base ends in one and names port 9090.
     */
    public static String APP_API_LIVE_URL = "https://api.store.example";
    public static String APP_API_STAGGING_URL = "http://stage.store.example:9090/";
    public static String APP_START_URL = "/api/common-details/";
    public static String HOME = "/api/banners/";
    /**
     * ID and PAGE_NO are literal tokens inside the path, and PRODUCTS_SORT adds SORT. They stay in
     * the string until a caller replaces them.
     */
    public static String PRODUCTS = "/api/category/ID/products/?page=PAGE_NO";
    public static String PRODUCTS_SORT = "/api/category/ID/products/?page=PAGE_NO&sort_type=SORT";
    /**
     * Ends at query=, so the search text goes directly after it.
     */
    public static String SEARCH = "/api/search?query=";

    /*LOGIN API`s*/
    public static String API_LOGIN = "/api/login/";
    public static String API_ACCOUNTS_SOCIAL_LOGIN = "/api/accounts/social/signup/";
    public static String API_LOGIN_CHECK = "/api/login-check/";
    public static String SOCIAL_LOGIN = "/api/sociallogin/";
    public static String SOCIAL_LOGIN_CHECK = "/api/sociallogin/check/";
    public static String API_SIGN_UP = "/api/signup/";
    public static String API_LOGOUT = "/api/logout";

    /*Payu API`s*/
    public static String API_PAYU_CHECKOUT_ORDER_PREPAID_WEB;
    public static String API_PAYU_CHECKOUT_ORDER_PREPAID_WEB_SUCESS;
    public static String API_PAYU_CHECKOUT_ORDER_PREPAID_WEB_FAILURE;
    public static String API_PAYU_CHECKOUT_ORDER_PREPAID_WEB_CANCEL;
    public static String API_NEW_ARRIVALS;
    public static String API_ON_SALE;
    public static String API_BESTSELLERS;
    public static String API_GIFTINGS;
    public static String API_ABOUT;
    public static String API_CARRERS;
    public static String API_ON_PRESS;
    public static String API_CONTACT_US;
    public static String API_HELP_FAQ;
    public static String API_STORE_LOCATORS;

    /*User profile API`s*/
    public static String API_USER_PROFILE = "/api/profile/";
    public static String API_EDIT_PROFILE = "/api/profile/edit/";
    public static String API_PROFILE_ORDERS = "/api/profile/orders/";
    public static String API_LOYALITY_POINTS = "/api/loyalty-points/";
    public static String API_WISHLIST_VIEW_ALL = "/api/wishlist/view/";
    public static String API_ADD_TO_WISHLIST = "/api/wishlist/add/";
    public static String API_REMOVE_FROM_WISHLIST = "/api/wishlist/remove/";
    public static String API_FORGOT_PASSWORD = "/api/forgot_password/";
    public static String API_CHANGE_PASSWORD = "/api/change_password/";
    /* Cart api's*/
    public static String API_VIEW_BAG = "/api/cart/view/";
    public static String API_ADD_TO_BAG = "/api/cart/add/";
    public static String API_REMOVE_FROM_BAG = "/api/cart/remove/";
    public static String API_MULTI_REMOVE_FROM_BAG = "/api/cart/update/";
    public static String API_APPLY_COUPON = "/api/cart/coupon/apply/";
    public static String API_REMOVE_COUPON = "/api/cart/coupon/remove/";
    /* checkout and payemnt api's*/
    public static String API_CHECKOUT_ADDRESS = "/api/checkout/address/";
    public static String API_CHECK_PINCODE = "/api/pincode/check/";

    public static String API_CHECKOUT_PAYMENT = "/api/checkout/payment/";
    public static String API_CHECKOUT_DETAILS = "/api/checkout/details/";
    public static String API_CHECKOUT_COD_ORDER = "/api/checkout/cod/order/";
    public static String API_PAYU1_CHECKOUT_ORDER_INFO = "/api/checkout/order/info/";
    public static String API_PAYU2_CHECKOUT_ORDER_CONFIRM = "/api/checkout/order/confirm/";
    /* Recommendation*/
    public static String API_RECCOMENDATION = "/api/unbxd/more-like-these/";
    public static String API_LOYALITY_REDEMPTION_POINTS_FETCH = "/api/capillary-points/redeem/fetch/";
    public static String API_LOYALITY_REDEMPTION_POINTS_STEP1 = "/api/capillary-points/redeem/step-one/";
    public static String API_LOYALITY_REDEMPTION_POINTS_STEP2 = "/api/capillary-points/redeem/complete/";

    public static final synchronized void update(String activeUrl) {
        API_PAYU_CHECKOUT_ORDER_PREPAID_WEB = activeUrl + "/api/checkout/order/prepaid-web/";
        // Unlike the line above, the success, failure and cancel paths are not prefixed with
        // activeUrl and stay relative.
        API_PAYU_CHECKOUT_ORDER_PREPAID_WEB_SUCESS = "/api/checkout/order/prepaid-web/success";
        API_PAYU_CHECKOUT_ORDER_PREPAID_WEB_FAILURE = "/api/checkout/order/prepaid-web/failure";
        API_PAYU_CHECKOUT_ORDER_PREPAID_WEB_CANCEL = "/api/checkout/order/prepaid-web/cancel";
        API_NEW_ARRIVALS = activeUrl + "/api/new-arrivals";
        API_ON_SALE = activeUrl + "/api/on-sale";
        API_BESTSELLERS = activeUrl + "/api/best-selling";
        API_GIFTINGS = activeUrl + "/api/gifting/rZ5/c/";
        // The information pages are fixed absolute addresses, so activeUrl does not affect them.
        API_ABOUT = "http://www.store.example/about/mobile-view/";
        API_CARRERS = "http://www.store.example/careers/mobile-view/";
        API_ON_PRESS = "http://www.store.example/press/mobile-view/";
        API_CONTACT_US = "http://www.store.example/contact-us/mobile-view/";
        API_HELP_FAQ = "http://www.store.example/help/mobile-view/";
        API_STORE_LOCATORS = "http://www.store.example/store-locator/mobile-view/";
    }
}
