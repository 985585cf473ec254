/*
 * Groups fixed labels into screen names, event names, categories and message texts, so one
 * spelling is used wherever each label is reported.
 */
package com.jalrevel.chumbakecomapp.modal;

public class GA {
    public static final class Pages{
        public static final String HomePage = "Home Screen";
        public static final String CategoryPage = "Category Screen";
        public static final String Product = "Product Screen";
        public static final String Product_Zoom = "Product_Image_Zooming Screen";
        public static final String Wishlist = "Wishlist Screen";
        public static final String Shopping_Bag = "Shopping Bag Screen";
        public static final String Payment_Page = "Payment Mode Screen";
        public static final String Order_Confirmation = "Order Confirmation Screen";
        public static final String WebPage = "Web Screen";
        /**
         * Begins with a space, so appending it to a name such as "Help" gives "Help Screen",
         * matching the other screen names.
         */
        public static final String Page = " Screen";
        public static final String Search = "Search Screen";
        public static final String Splash = "Splash Screen";
        public static final String Soocial_Login = "Social_Login Screen";
        public static final String MyProfile = "MyProfile Screen";
    }

    public static final class Events{
        public static final String page_hit = "Page_Hit";
        public static final String product_hit =   "Product_Hit";
        public static final String wishlist_hit = "WishList_Hit";
        /**
         * The cart events are plain phrases, while the other events use underscore-joined words.
         * Whoever reads them sees these exact strings.
         */
        public static final String addCart = "added product to cart event";
        public static final String removeCart = "removed from cart event";
        public static final String clearCart = "cleared product from cart event";
        public static final String search_hit = "Search_Hit";
        public static final String url = "url";
        public static final String click = "Click";
    }
    public static final class Category{
        /**
         * Only the cart and wishlist categories end in _Category; the rest are single words.
         */
        public static final String  cart = "Cart_Category";
        public static final String  wishlist = "Wishlist_Category";
        public static final String  loading = "Loading";
        public static final String  payment = "Payment";
        public static final String  search = "Search";
        public static final String  payment_status = "Payment_Status";
        public static final String  static_page = "Static";
        public static final String  login = "Login";

    }

    public static final class Msg{
        public static final String COD = "Cash_On_Delivery";
        public static final String NETBANKING = "Net_Banking";
        /**
         * Stored values are exact: "Payment_Successfull" and "Payment_Failed" must be matched as
         * written here.
         */
        public static final String PAYMENT_SUCCESS = "Payment_Successfull";
        public static final String PAYMENT_FALIED   ="Payment_Failed";
        /**
         * Both wishlist labels start with a space, so they read correctly only when appended to
         * other text, and an exact comparison must include that space.
         */
        public static final String   add_to_wishlist= " Added_To_Wishlist";
        public static final String   removed_from_wishlist = " Removed_From_Wishlist";
    }
}
