/*
 * Gathers shared constants: login-type markers, screen tags, search tab labels, sort values, the
 * generic API error text, request parameter names and image size names. Nested classes group them
 * by use.
 */
package com.jalrevel.chumbakecomapp.modal;

public class Consts {
    /**
     * These three are public static but not final, so any code can change them at runtime.
     */
    public static int LOGIN_TYPE_EMAIL = 1;
    public static String GOOGLE = "GOOGLE";
    public static String LOGIN_TYPE = "LOGIN_TYPE";

    public static final String API_TAG = "API_CALL  :: ";
    public static final int MAX_PAGE_BUFFER = 3;
    /**
     * Tags are compared as plain strings, so the value, not the field name, is what must match.
     * Several values differ from their field names.
     */
    public static final class Pages {
        public static final String RESET_LOGIN_TAG = "ResetLogin";
        public static final String ACTIVITY_TAG = "Activity";
        public static final String HOME_LOADING = "HomeLoading";
        public static final String SIGN_IN = "SignIn";
        public static final String PRODUCT_DETAILS = "HomeSubCategoryDetailsFragmentActivity";
        public static final String BACK_PRESS_ACTIONBAR = "BACK_PRESS";
        public static final String HOME_PAGE_SUB_CATEGORY_FRAGMENT = "HomePageSubCategoryFragment";
        public static final String HOME_PAGE_FRAGMENT = "HomePageFragment";
        public static final String EMAIL_LOGIN_ACTIVITY = "EmaiLoginActivity";
        public static final String SOCIAL_LOGIN_ACTIVITY = "SocialLoginActivity";
        public static final String FOROGOT_PASSWORD = "ForgotPasswordActivity";
        public static final String SIGNUP_ACTIVITY = "SignUpActivity";
        public static final String WISHLIST_PAGE = "WishListActivity";
        public static final String SIGNUP_SOCIAL_ACTIVITY = "SignUpSocialActivityActivityResetLogin";
        public static final String WEB_VIEW = "WebViewActivity";
        public static final String MY_PROFILE_ACTIVITY = "MyProfileActivity";
        public static final String SEARCH_PAGE = "SearchActivity";
        public static final String ADDRESS_CONFIRMATION = "AddressConfirmationActivity";
    }

    public static final class Search{
        public static final String CAT = "Categories";
        public static final String PDT= "Products";
    }

    public static final class Sort{
        /**
         * Values are lowercase with underscores, unlike the uppercase keys elsewhere in this
         * class.
         */
        public static final String ON_SALE = "on_sale";
        public static final String NEW_ARRIVALS = "new_arrivals";
        public static final String BEST_SELLING = "best_selling";
        public static final String PRICE = "price";
    }

    /**
     * Error and Params are inner, non-static classes, yet their compile-time constant fields can
     * still be read as Consts.Error.API_ERROR_MESSAGE without any instance.
     */
    public class Error {
        public static final String API_ERROR_MESSAGE = "Oops! Something Went Wrong!";
    }

    public class Params {
        public static final String PROVIDER = "provider";
        public static final String FACEBOOK = "facebook";
        /**
         * Lowercase "google" here differs from Consts.GOOGLE, which is "GOOGLE", and FACEBOOK
         * differs in the same way. The two sets are not interchangeable.
         */
        public static final String GOOGLE = "google";
        public static final String ACCESS_TOKEN = "access_token";
        public static final String FIRST_NAME = "first_name";
        public static final String LAST_NAME = "last_name";
        public static final String EMAIL = "email";
        public static final String URL = "URL";
        public static final String TELEPHONE = "telephone";
    }

    public static final class ImageType{
        public static final String S = "small";
        public static final String M = "medium";
        public static final String L = "large";
    }


    public static final String LOOKAROUND = "LOOKAROUND";
    public static final String FACEBOOK = "FACEBOOK";
    public static final String SOCIAL_LOGGED_IN = "SOCIAL_LOGGED_IN";
    public static final String EMAIL_LOGIN = "EMAIL_LOGIN";
    public static final String EMAIL_LOGGED_IN = "EMAIL_LOGGED_IN";
    /**
     * The staging host, without the :9090 port that APP_API_STAGGING_URL includes.
     */
    public static final String DOMAIN_NAME = "http://stage.store.example";
}
