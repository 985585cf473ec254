/*
 * Gives every screen one activity frame: fragments swap in a shared container, and a toolbar is
 * inflated per page key and wired back to this activity's click handler. Two drawers sit on the
 * sides: the left menu, built from session data, and the right cart, rebuilt on each open.
 * Requests go through JalrevelRequestManager with this activity as the callback, so the progress
 * overlay shown before a request is hidden again on success or error. Static fields carry the cart
 * count and a few flow flags across activities, and the login mode lives in shared preferences so
 * it outlives the process.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.fragments.BaseFragment;
import com.jalrevel.chumbakecomapp.fragments.LeftMenuFragment;
import com.jalrevel.chumbakecomapp.fragments.RightCartMenuFragment;
import com.jalrevel.chumbakecomapp.interfaces.SearchListener;
import com.jalrevel.chumbakecomapp.interfaces.ServerCallback;
import com.jalrevel.chumbakecomapp.manager.JalrevelManager;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.manager.SharedPrefManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.Consts;
import com.jalrevel.chumbakecomapp.modal.GA;
import com.jalrevel.chumbakecomapp.modal.bag.RightCartMenu_ShoppingBag;
import com.jalrevel.chumbakecomapp.modal.orders.OrderConfirmationModal;
import com.jalrevel.chumbakecomapp.server.JalrevelRequestManager;
import com.jalrevel.chumbakecomapp.utils.Utils;
import com.nispok.snackbar.Snackbar;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.security.MessageDigest;
import java.util.HashMap;

/**
 * Base of the app's screens: a toolbar, a fragment container with a back stack, the left menu and
 * right cart drawers, a progress overlay, the login mode and the request entry. Activities that
 * set their own content view keep working: the base views then stay detached.
 */
public abstract class BaseSlidingJalrevelActivity extends FragmentActivity implements View.OnClickListener, ServerCallback {
    /**
     * Static, so a toolbar loaded in any later activity shows the last known count without a new
     * request.
     */
    public static int cartCount_value = 0;
    /**
     * Set just before the login screen opens from the wishlist icon.
     */
    public static boolean wishlist_activated = false;
    public static boolean order_confirmation_activated = false;
    public static boolean firstLogin = false;
    public static boolean loadingHomePage = false;
    /**
     * Key of the last toolbar loaded; the left menu reads it to tell the home page apart.
     */
    public static String loaded_page = "";
    /**
     * The toolbar view now in the container; null until loadToolBar runs, and replaced on every
     * call.
     */
    public View mCustomView;
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    protected String LOG_TAG = getClass().getSimpleName();
    private DrawerLayout drawerLayout;
    private ViewGroup toolbarContainer;
    private View progressLayout;
    private SearchListener searchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields below point at views of the base layout; if a subclass then calls
        // setContentView, they stay non-null but are no longer on screen.
        setContentView(R.layout.activity_base_sliding);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbarContainer = (ViewGroup) findViewById(R.id.toolbar_container);
        progressLayout = findViewById(R.id.progress_layout);
    }

    public void showAsRootScreen(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears the whole stack. The
        // replace is then not added to the stack, so back from this screen falls through to
        // finishing the activity.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public void showNextScreen(BaseFragment fragment) {
        // Added to the back stack, so back or popScreen restores the screen this replaced.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .addToBackStack(null).commit();
    }

    public void popScreen() {
        // popBackStack is asynchronous: the previous fragment returns after the current message,
        // not before this method returns.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * BACK_PRESS keys get a back arrow (with a search box for the search screen), the others the
     * menu, search, wishlist and cart bar.
     */
    public void loadToolBar(String key) {
        loaded_page = key;
        // For example, a key starting with BACK_PRESS_ACTIONBAR, or any key containing
        // SEARCH_PAGE, takes the back layout; every other key takes the main bar.
        boolean back = key.startsWith(Consts.Pages.BACK_PRESS_ACTIONBAR) || key.contains(Consts.Pages.SEARCH_PAGE);
        // Cleared first, so the container never holds two toolbars and the old one's listeners go
        // with it.
        toolbarContainer.removeAllViews();
        mCustomView = getLayoutInflater().inflate(back ? R.layout.toolbar_back : R.layout.toolbar_main, toolbarContainer, false);
        toolbarContainer.addView(mCustomView);
        if (back) {
            mCustomView.findViewById(R.id.toolbar_back).setOnClickListener(this);
            if (key.contains(Consts.Pages.SEARCH_PAGE)) {
                final TextView searchBox = (TextView) mCustomView.findViewById(R.id.search_box);
                searchBox.setVisibility(View.VISIBLE);
                searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                        // Queries typed before a listener is set are dropped; returning true marks
                        // every editor action as handled.
                        if (searchListener != null)
                            searchListener.searchKey(view.getText().toString());
                        return true;
                    }
                });
            }
        } else {
            mCustomView.findViewById(R.id.toolbar_menu).setOnClickListener(this);
            mCustomView.findViewById(R.id.toolbar_search).setOnClickListener(this);
            mCustomView.findViewById(R.id.wihslist_icon).setOnClickListener(this);
            mCustomView.findViewById(R.id.toolbar_cart).setOnClickListener(this);
            // Refreshes the new bar's badge from the stored static count, since the inflated
            // layout starts without it.
            updateRightCartCount(cartCount_value);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_back) {
            onBackPressed();
        } else if (id == R.id.toolbar_menu) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else if (id == R.id.toolbar_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.wihslist_icon) {
            // Logged-out users are sent to the login screen instead, with the flag set so that
            // flow knows the wishlist was asked for.
            if (isUserLoggedIn()) {
                startActivity(new Intent(this, WishListActivity.class));
            } else {
                wishlist_activated = true;
                startActivity(new Intent(this, SocialLoginActivity.class));
            }
        } else if (id == R.id.toolbar_cart) {
            // A new cart fragment each time, so the drawer shows the bag as the server holds it now.
            getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, new RightCartMenuFragment()).commit();
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    public void showToolBar() {
        toolbarContainer.setVisibility(View.VISIBLE);
    }

    public void hideToolBar() {
        toolbarContainer.setVisibility(View.GONE);
    }

    public void unlockSideDrawers(boolean unlock) {
        // Locking uses LOCK_MODE_LOCKED_CLOSED, so a locked drawer is also kept shut and cannot be
        // swiped open.
        drawerLayout.setDrawerLockMode(unlock ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void closeLeftDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void closeRightDrawer() {
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     * Builds the left menu from the stored home data, or builds the view of the one there again;
     * without that data, or on a screen that replaced the base layout, there is no menu to show.
     */
    public void manage_leftNavigationView() {
        // The view check is what makes this a no-op on screens that replaced the base layout.
        if (findViewById(R.id.left_drawer) == null || SessionManager.getInstance(this).getLeftMenuAndHome() == null)
            return;
        Fragment menu = getSupportFragmentManager().findFragmentById(R.id.left_drawer);
        // The first call adds the menu; later calls detach and attach it, which destroys and
        // rebuilds its view so it reflects the current login mode and data.
        if (menu == null)
            getSupportFragmentManager().beginTransaction().add(R.id.left_drawer, new LeftMenuFragment()).commit();
        else
            getSupportFragmentManager().beginTransaction().detach(menu).attach(menu).commit();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first, left before right; only with both closed does
        // the fragment stack or activity get it.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeLeftDrawer();
        } else if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            closeRightDrawer();
        } else {
            super.onBackPressed();
        }
    }

    public void showProgressLayout() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    public void hideProgressLayout() {
        progressLayout.setVisibility(View.GONE);
    }

    public void showSnackOnTop(String message) {
        Utils.showSnack(this, message, Snackbar.SnackbarPosition.TOP);
    }

    public void showSnackOnBottom(String message) {
        Utils.showSnack(this, message, Snackbar.SnackbarPosition.BOTTOM);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (focus != null)
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void updateRightCartCount(int count) {
        // Stored even when no badge exists, so the next main toolbar picks it up.
        cartCount_value = count;
        TextView badge = mCustomView == null ? null : (TextView) mCustomView.findViewById(R.id.cart_count);
        if (badge != null) {
            badge.setText(String.valueOf(count));
            // Zero hides the badge with INVISIBLE, which keeps its space: a count of 0 shows
            // nothing, and 3 shows "3".
            badge.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /* login mode, kept under Consts.LOGIN_TYPE where the left menu reads it */

    public String getLoginMode() {
        return SharedPrefManager.getInstance(this).getSharedDataString(Consts.LOGIN_TYPE);
    }

    public void setLoginMode(String mode) {
        SharedPrefManager.getInstance(this).setSharedDataString(Consts.LOGIN_TYPE, mode);
    }

    public boolean isUserLoggedIn() {
        String mode = getLoginMode();
        // A null or unknown mode gives false, since the constants are the receivers of equals.
        return Consts.EMAIL_LOGGED_IN.equals(mode) || Consts.SOCIAL_LOGGED_IN.equals(mode);
    }

    public void resetAllLogins() {
        // The mode is written before the menu rebuild at the end, so the left menu reads the
        // logged-out mode when it redraws.
        setLoginMode(Consts.LOOKAROUND);
        JalrevelManager.getInstance().nullifyAll();
        LoginManager.getInstance().logOut();
        googlePlusLogout();
        manage_leftNavigationView();
    }

    public void googlePlusLogout() {
        // An unconnected client is skipped, as clearDefaultAccount needs a connected client.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            mGoogleApiClient.disconnect();
        }
    }

    public void clearAllCookies() {
        // Only a default handler that is a java.net.CookieManager can be emptied here; the request
        // manager's own cookie field is cleared either way.
        if (CookieHandler.getDefault() instanceof CookieManager)
            ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
        JalrevelRequestManager.cookie = null;
    }

    /* requests */

    public void placeRequest(String methodName, Class clazz, HashMap<String, String> params, boolean isPost) {
        if (!APIMethods.APP_START_URL.equals(methodName)) { // the splash shows its own loader for the start-up
            // Every other request shows the overlay, and the callbacks below hide it.
            showProgressLayout();
        }
        // Passing this as the callback routes results to onAPIResponse and onErrorResponse.
        JalrevelRequestManager.getInstance(this).placeRequest(methodName, clazz, this, params, isPost);
    }

    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        hideProgressLayout();
    }

    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        hideProgressLayout();
        // Every error shows the same fixed message; the VolleyError itself is not inspected.
        showSnackOnBottom(Consts.Error.API_ERROR_MESSAGE);
    }

    @Override
    public void complete(int pos) {
    }

    /**
     * Logs the key hash that the Facebook app settings need for this signing key.
     */
    public void keyHash_for_facebook() {
        try {
            for (Signature signature : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                // "SHA" selects SHA-1; one Base64 digest is logged per signing certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            // Any failure, including a missing package or digest algorithm, is only logged.
            Log.e(LOG_TAG, "keyHash_for_facebook " + e);
        }
    }

    /* analytics: no analytics library is part of the app, so each hit is logged with its GA labels */

    private void hit(String category, String action, String label) {
        // Each hit is one log line of the form "category | action | label".
        Log.i("GA", category + " | " + action + " | " + label);
    }

    public void screenHit(String screenName) {
        hit(GA.Events.page_hit, GA.Events.page_hit, screenName);
    }

    public void LoginHit(String loginType) {
        hit(GA.Category.login, GA.Events.click, loginType);
    }

    public void SearchHit(String action, String key) {
        // Action and key are joined with no separator between them.
        hit(GA.Category.search, GA.Events.search_hit, action + key);
    }

    public void WishListHit(String product, int added) {
        // The flag is appended after a space, so the label carries the product and the int as
        // text.
        hit(GA.Category.wishlist, GA.Events.wishlist_hit, product + " " + added);
    }

    public void productCartHit(String action, String product) {
        hit(GA.Category.cart, action, product);
    }

    public void PaymentMethodHit(String method) {
        hit(GA.Category.payment, GA.Events.click, method);
    }

    public void PaymentStatusHit(String status) {
        hit(GA.Category.payment_status, GA.Events.click, status);
    }

    public void updateCartAnalytics(OrderConfirmationModal order, String screen) {
        hit(GA.Category.cart, GA.Events.page_hit, screen);
    }

    public void updateCartAnalytics(RightCartMenu_ShoppingBag bag, String screen) {
        hit(GA.Category.cart, GA.Events.page_hit, screen);
    }
}
