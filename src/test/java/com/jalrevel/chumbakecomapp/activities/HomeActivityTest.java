/*
 * Covers the home screen reached from the splash screen's look-around button. It checks the banner
 * rows, the left menu, the bag badge, the screen each tap opens, a reopened home, a failed home
 * feed and deep links carried by the splash intent. splash and lookAround wait on visible layout
 * before returning. opens clicks a view and compares the class and one string extra of the next
 * started intent. Requests go through the app's own request manager, so they share the guest
 * session the screens later read.
 */
package com.jalrevel.chumbakecomapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.interfaces.ServerCallback;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.bag.RightCartMenu_ShoppingBag;
import com.jalrevel.chumbakecomapp.server.JalrevelRequestManager;

import org.junit.Test;

import java.net.ServerSocket;

public class HomeActivityTest extends AppTestBase {

    private static SplashLoginScreenActivity splash(Intent intent) {
        SplashLoginScreenActivity splash = start(SplashLoginScreenActivity.class, intent);
        // The login layout being shown is where the splash stops when nothing sends it on, which
        // the link test without keys relies on.
        waitUntil(() -> shown(splash.findViewById(R.id.login_parent_layout)));
        return splash;
    }

    /** Taps "look around" and waits for the banner rows. */
    private static HomeActivity lookAround(SplashLoginScreenActivity splash) {
        splash.findViewById(R.id.look_around).performClick();
        HomeActivity home = next(splash, HomeActivity.class);
        // Rows appearing means the home feed has answered and been bound.
        waitUntil(() -> rows(home).getChildCount() > 0);
        return home;
    }

    private static RecyclerView rows(HomeActivity home) {
        return (RecyclerView) home.findViewById(R.id.recycler_view);
    }

    /**
     * With key and url both null, getStringExtra(null) finds no extra and returns null, so only
     * the started class is checked.
     */
    private static void opens(View view, Class<?> type, String key, String url) {
        view.performClick();
        // The cast holds only for views inflated by an activity, whose context is that activity.
        Intent intent = waitForNext((Activity) view.getContext());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra(key));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void guestLooksAroundAndSeesBannersMenuAndCartCount() {
        SplashLoginScreenActivity splash = splash(null);
        // the guest's session first puts two owl mugs in its bag
        boolean[] added = new boolean[1];
        // The path ends in product id and quantity, so this adds two of product 101 to the guest's
        // bag before home loads, which is what makes the badge read 2.
        JalrevelRequestManager.getInstance(splash).placeRequest(APIMethods.API_ADD_TO_BAG + "101/2", RightCartMenu_ShoppingBag.class,
                new ServerCallback<RightCartMenu_ShoppingBag>() {
                    public void onAPIResponse(RightCartMenu_ShoppingBag response, String requestTag) {
                        added[0] = true;
                    }

                    public void onErrorResponse(VolleyError volleyError, String requestTag) {
                    }

                    public void complete(int pos) {
                    }
                }, null, false);
        // A one-element array lets the callback set a flag that the lambda, which needs an
        // effectively final variable, can read.
        waitUntil(() -> added[0]);

        HomeActivity home = lookAround(splash);
        RecyclerView rows = rows(home);
        // Four rows: the carousel first, a card row second and a product row at adapter position
        // 3.
        assertEquals(4, rows.getAdapter().getItemCount());
        ViewPager carousel = (ViewPager) rows.getChildAt(0).findViewById(R.id.view_pager_comments_and_likes);
        assertEquals(2, carousel.getAdapter().getCount());
        ImageView card = (ImageView) rows.getChildAt(1).findViewById(R.id.row_tem_one_card1);
        // The card image loads asynchronously, so its drawable is awaited.
        waitUntil(() -> card.getDrawable() != null);
        TextView badge = (TextView) home.findViewById(R.id.cart_count);
        assertEquals("2", badge.getText().toString());
        assertTrue(shown(badge));

        ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.expandableListView);
        assertEquals(3, menu.getExpandableListAdapter().getGroupCount());
        assertEquals("HOME & LIVING", ((TextView) menu.getChildAt(0).findViewById(R.id.main_text)).getText().toString());
        assertEquals(2, menu.getExpandableListAdapter().getChildrenCount(0));
        // A guest sees the Login label where a signed-in user would log out.
        assertEquals(home.getString(R.string.login), ((TextView) home.findViewById(R.id.logout_btn_top)).getText().toString());
    }

    @Test
    public void subDepartmentOfTheLeftMenuOpensItsListing() {
        HomeActivity home = lookAround(splash(null));
        home.findViewById(R.id.toolbar_menu).performClick();
        ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.expandableListView);
        // With only Fashion expanded, its sub-departments follow it in the flat list, so the child
        // count passes the three groups and position 3 is its second sub-department.
        menu.performItemClick(menu.getChildAt(1), 1, 1); // Fashion
        waitUntil(() -> menu.getChildCount() > 3);
        assertEquals("T-SHIRTS", ((TextView) menu.getChildAt(3).findViewById(R.id.sub_text)).getText().toString());
        menu.performItemClick(menu.getChildAt(3), 3, 1);
        Intent intent = waitForNext(home);
        assertEquals(HomePageSubCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/api/category-page/t-shirts/", intent.getStringExtra("URL"));
    }

    @Test
    public void bannersFixedLinksAndToolbarOpenTheirScreens() {
        HomeActivity home = lookAround(splash(null));
        RecyclerView rows = rows(home);
        ViewPager carousel = (ViewPager) rows.getChildAt(0).findViewById(R.id.view_pager_comments_and_likes);
        opens(carousel.getChildAt(1), ProductDetailsActivity.class, "productURL", "/api/product/owl-mug/");
        opens(rows.getChildAt(1).findViewById(R.id.row_tem_one_card2), HomePageSubCategoryActivity.class, "URL", "/api/category-page/t-shirts/");
        // The fourth row has no view holder until it is scrolled into the layout, so the lookup
        // returns null before that.
        rows.scrollToPosition(3);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(3) != null);
        opens(rows.findViewHolderForAdapterPosition(3).itemView, ProductDetailsActivity.class, "productURL", "/api/product/owl-sling-bag/");

        // The sale link is built on the server's base URL, unlike the relative banner paths.
        opens(home.findViewById(R.id.sale_btn), HomePageSubCategoryActivity.class, "URL", server.url() + "/api/on-sale");
        home.findViewById(R.id.about_btn).performClick();
        WebViewActivity page = next(home, WebViewActivity.class);
        assertEquals("http://www.store.example/about/mobile-view/", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // a guest is sent to log in, from the menu's "Login" and from the wishlist icon
        opens(home.findViewById(R.id.logout_btn_top), SocialLoginActivity.class, null, null);
        opens(home.findViewById(R.id.wihslist_icon), SocialLoginActivity.class, null, null);
        opens(home.findViewById(R.id.toolbar_search), SearchActivity.class, null, null);
    }

    @Test
    public void homeOpenedAgainShowsTheKeptContentWithItsDrawersFree() {
        lookAround(splash(null));
        // Starting home again, without the splash, shows the four rows already kept and leaves the
        // left drawer unlocked.
        HomeActivity again = start(HomeActivity.class, null);
        assertEquals(4, rows(again).getAdapter().getItemCount());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED,
                ((DrawerLayout) again.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void homePageErrorShowsTheSnack() throws Exception {
        // Port 0 asks for any free port; closing the socket when the try block ends leaves nothing
        // listening there, so the home feed request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            JalrevelRequestManager.LIVE_BASEFEED_URL = "http://127.0.0.1:" + socket.getLocalPort();
        }
        HomeActivity home = start(HomeActivity.class, null);
        waitForSnack("Oops! Something Went Wrong!");
        // The failure also finishes the activity, besides showing the snack.
        assertTrue(home.isFinishing());
    }

    // deep links: a signed-out user with a link lands on the home page, which opens what the link names

    private static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/open?" + query));
    }

    private static Intent followLink(String query) {
        SplashLoginScreenActivity splash = start(SplashLoginScreenActivity.class, link(query));
        // The splash forwards to home, and home then starts the linked screen; the intent returned
        // is the one home started.
        return waitForNext(next(splash, HomeActivity.class));
    }

    @Test
    public void productLinkOpensTheProductPage() {
        // The productUrlKey value is passed on unchanged as the productURL extra.
        Intent intent = followLink("productUrlKey=/api/product/owl-mug/");
        assertEquals(ProductDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/api/product/owl-mug/", intent.getStringExtra("productURL"));
    }

    @Test
    public void categoryLinkOpensTheListing() {
        // The categoryUrlKey value becomes the URL extra of the listing.
        Intent intent = followLink("categoryUrlKey=/api/category-page/mugs/");
        assertEquals(HomePageSubCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/api/category-page/mugs/", intent.getStringExtra("URL"));
    }

    @Test
    public void linkWithoutKeysLeavesTheLoginChoices() {
        // A link whose query holds neither key starts nothing and leaves the splash open on its
        // login choices.
        SplashLoginScreenActivity splash = splash(link("utm_source=mail"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
