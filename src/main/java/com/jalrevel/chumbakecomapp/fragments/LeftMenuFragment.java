/*
 * Builds the app's left navigation drawer. On view creation it reads the stored login type and
 * session data, then shows either the signed-in header with name and email or the login prompt. It
 * also fills an animated expandable list from the session's sidebar categories. Category and
 * fixed-button clicks open HomePageSubCategoryActivity or WebViewActivity with a "URL" extra, or
 * route to the wishlist, profile or login screens depending on the host activity's login mode.
 * Logout clears Branch and deep-link state, resets logins on the host and sends a logout request
 * whose answer arrives in onAPIResponse.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.HomeActivity;
import com.jalrevel.chumbakecomapp.activities.HomePageSubCategoryActivity;
import com.jalrevel.chumbakecomapp.activities.MyProfileActivity;
import com.jalrevel.chumbakecomapp.activities.SocialLoginActivity;
import com.jalrevel.chumbakecomapp.activities.WebViewActivity;
import com.jalrevel.chumbakecomapp.activities.WishListActivity;
import com.jalrevel.chumbakecomapp.adapters.LeftMenuExpandableListAdapter;
import com.jalrevel.chumbakecomapp.deeplinking.DeepLinker;
import com.jalrevel.chumbakecomapp.library.AnimatedExpandableListView;
import com.jalrevel.chumbakecomapp.library.image_views.CircularImageView;
import com.jalrevel.chumbakecomapp.manager.JalrevelManager;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.manager.SharedPrefManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.Consts;
import com.jalrevel.chumbakecomapp.modal.bannerSlideMenu.SidebarCategory;
import com.jalrevel.chumbakecomapp.modal.login.Logout;
import com.jalrevel.chumbakecomapp.modal.login.email_login.EmailLoginModal;
import com.jalrevel.chumbakecomapp.modal.login.social_login.SocialLoginModal;
import com.jalrevel.chumbakecomapp.utils.Utils;
import com.facebook.login.LoginManager;

import io.branch.referral.Branch;

import java.util.HashMap;
import java.util.List;

/**
 * The host activity is kept in onAttach and used for navigation, drawer closing and login state;
 * mView, expandableListView and the other view fields stay null until onCreateView binds them.
 */
public class LeftMenuFragment extends BaseFragment {
    BaseSlidingJalrevelActivity activity;
    ImageView close;
    LinearLayout extedable_layout;
    TextView gift_btn, selling_btn, arrival_btn, sale_btn, contact_btn, help_btn, store_btn, about_btn, blog_btn, career_btn, press_btn;
    ScrollView scrollView;
    LinearLayout headerViews, footerViews;
    List<SidebarCategory> slideMenuList;
    /**
     * URL starts as a placeholder and is overwritten with the tapped child category's URL before
     * being passed to loadPage.
     */
    String URL = "URL", ID = "ID";
    LinearLayout my_profile;
    /**
     * These views are static, so each new instance's onCreateView replaces them and they refer to
     * the most recently inflated drawer.
     */
    public static LinearLayout loggedInTopLayout, loggedInBotLayout;
    LinearLayout notifications;
    public static TextView userName, userEmailId, logout_btn, logout_btn_top;
    public static TextView wishlist_button;
    public static CircularImageView profile_pic;

    public LeftMenuFragment() {
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a
        // BaseSlidingJalrevelActivity. Every activity hosting this drawer must extend it.
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The sidebar categories come from session data; a null or empty list hides the expandable
        // section below instead of building an adapter.
        slideMenuList = SessionManager.getInstance(getActivity().getApplicationContext()).getLeftMenuAndHome().getSidebarCategories();
        mView = inflater.inflate(R.layout.frag_left_menu_navigation, null);
        scrollView = (ScrollView) mView.findViewById(R.id.left_main_scroll);
        expandableListView = (AnimatedExpandableListView) mView.findViewById(R.id.expandableListView);
        extedable_layout = (LinearLayout) mView.findViewById(R.id.expandable_details);
        close = (ImageView) mView.findViewById(R.id.close_img);
        my_profile = (LinearLayout) mView.findViewById(R.id.my_profile);
        loggedInTopLayout = (LinearLayout) mView.findViewById(R.id.login_top);
        loggedInBotLayout = (LinearLayout) mView.findViewById(R.id.logged_in_layout);
        notifications = (LinearLayout) mView.findViewById(R.id.notifications);
        userName = (TextView) mView.findViewById(R.id.user_name);
        profile_pic = (CircularImageView) mView.findViewById(R.id.profile_pic);
        userEmailId = (TextView) mView.findViewById(R.id.user_emailId);
        wishlist_button = (TextView) mView.findViewById(R.id.wish_btn);
        logout_btn = (TextView) mView.findViewById(R.id.logout_btn);
        logout_btn_top = (TextView) mView.findViewById(R.id.logout_btn_top);

        wishlist_button.setOnClickListener(this);
        logout_btn.setOnClickListener(this);
        logout_btn_top.setOnClickListener(this);
        notifications.setOnClickListener(this);
        my_profile.setOnClickListener(this);

        // LOGIN_TYPE picks one of three headers: the value is trimmed, the social check ignores
        // case while the email check is exact, and any other value falls into the logged-out
        // branch.
        String loginType = SharedPrefManager.getInstance(activity).getSharedDataString(Consts.LOGIN_TYPE).trim();
        if (loginType.equalsIgnoreCase("SOCIAL_LOGGED_IN")) {
            SocialLoginModal socialLoginModal = SessionManager.getInstance(activity).getSocialLoginData();
            String f_name = socialLoginModal.getCustomerInfo().getFirstname();
            String l_name = socialLoginModal.getCustomerInfo().getLastname();
            String store_email = socialLoginModal.getCustomerInfo().getEmail();
            userName.setVisibility(View.VISIBLE);
            userEmailId.setVisibility(View.VISIBLE);
            profile_pic.setVisibility(View.VISIBLE);
            userName.setText(f_name + " " + l_name);
            userEmailId.setText(store_email);
            profile_pic.setImageResource(R.drawable.baba);
            // Both logout buttons get the log-out label here; onClick later reads logout_btn's
            // label to choose between logging out and opening the login screen.
            logout_btn.setText(getResources().getString(R.string.log_out));
            logout_btn_top.setText(getResources().getString(R.string.log_out));
            loggedInBotLayout.setVisibility(View.VISIBLE);
            loggedInTopLayout.setVisibility(View.GONE);
        } else if (loginType.equals("EMAIL_LOGGED_IN")) {
            EmailLoginModal emailLoginModal = SessionManager.getInstance(activity).getEmailLoginData();
            String f_name = emailLoginModal.getCustomerInfo().getFirstname();
            String l_name = emailLoginModal.getCustomerInfo().getLastname();
            String store_email = emailLoginModal.getCustomerInfo().getEmail();
            userName.setText(f_name + " " + l_name);
            userName.setVisibility(View.VISIBLE);
            userEmailId.setVisibility(View.VISIBLE);
            profile_pic.setVisibility(View.VISIBLE);
            userEmailId.setText(store_email);
            profile_pic.setImageResource(R.drawable.baba);
            logout_btn.setText(getResources().getString(R.string.log_out));
            logout_btn_top.setText(getResources().getString(R.string.log_out));
            loggedInBotLayout.setVisibility(View.VISIBLE);
            loggedInTopLayout.setVisibility(View.GONE);
        } else {
            logout_btn.setText(getResources().getString(R.string.login));
            logout_btn_top.setText(getResources().getString(R.string.login));
            userName.setVisibility(View.INVISIBLE);
            userEmailId.setVisibility(View.INVISIBLE);
            profile_pic.setVisibility(View.INVISIBLE);
            loggedInBotLayout.setVisibility(View.GONE);
            loggedInTopLayout.setVisibility(View.VISIBLE);
            // With no recognised login this also sets the host's mode to LOOKAROUND, logs out of
            // Facebook and Google Plus and clears JalrevelManager state, so the host's mode
            // matches the logged-out header.
            resetAllLoginFromLeftMenu();
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.closeLeftDrawer();
            }
        });
        if (slideMenuList == null || slideMenuList.isEmpty()) {
            extedable_layout.setVisibility(View.GONE);
        } else {
            // Dividers, their height and the default group indicator are all cleared on the list.
            expandableListView.setDivider(null);
            expandableListView.setGroupIndicator(null);
            expandableListView.setChildDivider(null);
            expandableListView.setDividerHeight(0);
            expandableListAdapter = new LeftMenuExpandableListAdapter(getActivity().getApplicationContext(), slideMenuList);
            expandableListView.setAdapter(expandableListAdapter);
            // The list height is recomputed from its children after the adapter is set, in a
            // posted runnable so it runs on a later UI-thread pass rather than during inflation;
            // the expand and collapse listeners repeat it because the number of visible rows
            // changes each time.
            expandableListView.post(new Runnable() {
                @Override
                public void run() {
                    Utils.setListViewHeightBasedOnChildren(expandableListView);
                }
            });
            expandableListView.requestLayout();

            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    Utils.setListViewHeightBasedOnChildren(expandableListView);
                }
            });
            expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {
                    Utils.setListViewHeightBasedOnChildren(expandableListView);
                }
            });
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int parentPosition, int childPosition, long id) {
                    activity.closeLeftDrawer();
                    if (Utils.isNetworkStatusAvialable(jalrevelActivity)) {
                        // The URL comes from the sub-department at childPosition within the
                        // category at parentPosition, so both indices must follow the same
                        // ordering of slideMenuList that the adapter was built from.
                        URL = slideMenuList.get(parentPosition).getSubDepartment().get(childPosition).getUrl();
                        // Setting left_navClicked lets loadPage finish the current activity when
                        // it is not the home page; loadPage clears the flag again.
                        left_navClicked = true;
                        loadPage(URL);
                    } else {
                        showSnackOnBottom(getString(R.string.no_net_connection));
                    }
                    jalrevelActivity.closeLeftDrawer();
                    return false;
                }
            });
        }
        gift_btn = (TextView) mView.findViewById(R.id.gift_btn);
        selling_btn = (TextView) mView.findViewById(R.id.selling_btn);
        arrival_btn = (TextView) mView.findViewById(R.id.arrival_btn);
        sale_btn = (TextView) mView.findViewById(R.id.sale_btn);
        gift_btn.setOnClickListener(this);
        selling_btn.setOnClickListener(this);
        arrival_btn.setOnClickListener(this);
        sale_btn.setOnClickListener(this);
        contact_btn = (TextView) mView.findViewById(R.id.contact_btn);
        help_btn = (TextView) mView.findViewById(R.id.help_btn);
        store_btn = (TextView) mView.findViewById(R.id.store_btn);
        about_btn = (TextView) mView.findViewById(R.id.about_btn);
        blog_btn = (TextView) mView.findViewById(R.id.blog_btn);
        career_btn = (TextView) mView.findViewById(R.id.career_btn);
        press_btn = (TextView) mView.findViewById(R.id.press_btn);
        contact_btn.setOnClickListener(this);
        help_btn.setOnClickListener(this);
        store_btn.setOnClickListener(this);
        about_btn.setOnClickListener(this);
        blog_btn.setOnClickListener(this);
        career_btn.setOnClickListener(this);
        press_btn.setOnClickListener(this);
        return mView;
    }

    /**
     * Returns the drawer and session to browsing without login. Three try blocks each log and
     * swallow their own failure so later steps still run: first the wishlist toolbar icon, then
     * the header views, then Facebook and Google Plus logout. The mode is set to LOOKAROUND
     * between the first two, and JalrevelManager is cleared last, outside any try, so an exception
     * there propagates.
     */
    private void resetAllLoginFromLeftMenu() {
        try {
            ImageView toolbar_cartIcon = (ImageView) activity.mCustomView.findViewById(R.id.wihslist_icon);
            toolbar_cartIcon.setImageResource(R.drawable.wishlist);
        } catch (Exception e) {
            Log.e(LOG_TAG, "resetAllLogins:::::WishList Icon Updating error" + e);
        }
        activity.setLoginMode("LOOKAROUND");
        try {
            userName.setText(getResources().getString(R.string.login));
            logout_btn.setText(getResources().getString(R.string.login));
            logout_btn_top.setText(getResources().getString(R.string.login));
            userEmailId.setText("");
            profile_pic.setImageResource(R.drawable.profile_icon);
            userName.setVisibility(View.INVISIBLE);
            userEmailId.setVisibility(View.INVISIBLE);
            profile_pic.setVisibility(View.INVISIBLE);
            loggedInTopLayout.setVisibility(View.VISIBLE);
            loggedInBotLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e(LOG_TAG, e + "resetAllLogins()::::LeftMenuFragment");
        }
        try {
            LoginManager.getInstance().logOut();
            activity.googlePlusLogout();
        } catch (Exception e) {
            Log.e(LOG_TAG, e + "resetAllLogins()::::SocialLoginInitializationIssue");
        }
        JalrevelManager.getInstance().nullifyAll();
    }

    boolean left_navClicked = false;

    @Override
    public void onClick(View view) {
        // Wishlist and profile open only when this mode is SOCIAL_LOGGED_IN or EMAIL_LOGGED_IN;
        // otherwise the login state is reset and SocialLoginActivity is started. This uses the
        // activity's mode, not the LOGIN_TYPE preference read in onCreateView.
        String loginMode = activity.getLoginMode();
        if (Utils.isNetworkStatusAvialable(jalrevelActivity)) {
            if (view == gift_btn) {
                left_navClicked = true;
                loadPage(APIMethods.API_GIFTINGS);
            } else if (view == selling_btn) {
                left_navClicked = true;
                loadPage(APIMethods.API_BESTSELLERS);
            } else if (view == arrival_btn) {
                left_navClicked = true;
                loadPage(APIMethods.API_NEW_ARRIVALS);
            } else if (view == sale_btn) {
                left_navClicked = true;
                loadPage(APIMethods.API_ON_SALE);
            } else if (view == notifications) {
                // No action for notifications
            } else if (view == wishlist_button) {
                if (loginMode.equals("SOCIAL_LOGGED_IN") || loginMode.equals("EMAIL_LOGGED_IN")) {
                    activity.startActivity(new Intent(activity, WishListActivity.class));

                } else {
                    resetAllLoginFromLeftMenu();
                    startActivity(new Intent(activity, SocialLoginActivity.class));
                }
            } else if (view == my_profile) {
                if (loginMode.equals("SOCIAL_LOGGED_IN") || loginMode.equals("EMAIL_LOGGED_IN")) {
                    startActivity(new Intent(activity, MyProfileActivity.class));
                } else {
                    resetAllLoginFromLeftMenu();
                    startActivity(new Intent(activity, SocialLoginActivity.class));
                }
            } else if (view == logout_btn || view == logout_btn_top) {
                // The button label stands for login state: it equals the login string only when
                // onCreateView or resetAllLoginFromLeftMenu set it that way, and both buttons are
                // judged by logout_btn's text. Otherwise the Branch session and deep-link keys are
                // cleared before the server logout starts.
                String logged_status = logout_btn.getText().toString();
                if (logged_status.equals(getResources().getString(R.string.login))) {
                    resetAllLoginFromLeftMenu();
                    startActivity(new Intent(activity, SocialLoginActivity.class));
                } else {
                    Branch branch = Branch.getInstance(activity);
                    branch.logout();
                    DeepLinker.clearAllKeys();
                    updateUserLoginView();
                }
            } else if (view == contact_btn) {
                loadWebView(APIMethods.API_CONTACT_US);
            } else if (view == help_btn) {
                loadWebView(APIMethods.API_HELP_FAQ);
            } else if (view == store_btn) {
                loadWebView(APIMethods.API_STORE_LOCATORS);
            } else if (view == about_btn) {
                loadWebView(APIMethods.API_ABOUT);
            } else if (view == blog_btn) {
                // No action for blog
            } else if (view == career_btn) {
                loadWebView(APIMethods.API_CARRERS);
            } else if (view == press_btn) {
                loadWebView(APIMethods.API_ON_PRESS);
            }
        } else {
            showSnackOnBottom(getString(R.string.no_net_connection));
        }
        activity.closeLeftDrawer();
    }

    /**
     * Opens the category listing for url. When the recorded loaded page name does not contain
     * HomePageFragment and the call came from the drawer, the current activity is finished first,
     * so the listing takes its place instead of stacking on it; from the home page the home
     * activity stays underneath. The flag is reset afterwards, so a later call without a drawer
     * click finishes nothing.
     */
    private void loadPage(String url) {
        if (!BaseSlidingJalrevelActivity.loaded_page.contains("HomePageFragment")) {
            if (left_navClicked)
                activity.finish();
        }

        Intent gotoListItemsScreen = new Intent(activity, HomePageSubCategoryActivity.class);
        gotoListItemsScreen.putExtra("URL", url);
        activity.startActivity(gotoListItemsScreen);
        left_navClicked = false;
    }

    /**
     * The page address travels under the same "URL" extra key used in loadPage, for
     * WebViewActivity to read.
     */
    private void loadWebView(String URL) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL", URL);
        activity.startActivity(intent);
    }

    //SlideMenu Exp List
    LeftMenuExpandableListAdapter expandableListAdapter;
    AnimatedExpandableListView expandableListView;
    List<String> Header;
    HashMap<String, List<String>> Child;

    /**
     * Clears the host's logins at once, shows the progress layout, then sends the logout request
     * typed as Logout; the result arrives later in onAPIResponse or onErrorResponse, and both hide
     * the progress layout. Offline, nothing is reset and only a snackbar shows.
     */
    private void updateUserLoginView() {
        if (Utils.isNetworkStatusAvialable(getActivity())) {
            activity.resetAllLogins();
            jalrevelActivity.showProgressLayout();
            placeRequest(APIMethods.API_LOGOUT, Logout.class, null, false);
        } else {
            Utils.showSnack(activity, "No Internet Connection");
        }
    }

    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        super.onAPIResponse(response, apiMethod);
        if (response instanceof Logout) {
            Logout logout_response = (Logout) response;
            jalrevelActivity.hideProgressLayout();
            activity.clearAllCookies();
            Utils.showSnack(activity, logout_response.getMessage());
            if (!BaseSlidingJalrevelActivity.loaded_page.equalsIgnoreCase("HomePageFragment")) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(activity, HomeActivity.class);
                startActivity(intent);
            }
            activity.resetAllLogins();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        super.onErrorResponse(error, apiMethod);
        jalrevelActivity.hideProgressLayout();
    }
}
