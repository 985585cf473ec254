/*
 * Drives the wishlist screen against the test server: hearting products in a category grid,
 * removing a product, a removal while the server is down, adding a sale product to the bag, and an
 * empty list. Rows are found by the text of their title view. Each test waits for the screen's
 * asynchronous loads before it asserts, both on the views and on the server's account records.
 */
package com.jalrevel.chumbakecomapp.activities;

import static com.jalrevel.chumbakecomapp.fragments.RightCartMenuFragmentTest.openBag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;
import com.nispok.snackbar.SnackbarManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

// A tall screen: the square wishlist banner alone would fill the default one.
@Config(qualifiers = "h800dp")
public class WishListActivityTest extends AppTestBase {
    /** The list's row whose title view shows the title, or null. */
    private static View row(ViewGroup list, int titleId, String title) {
        // Only children the list has laid out are scanned, so a row that is not on screen counts
        // as absent; the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(titleId);
            // Children without that view are skipped.
            if (t != null && title.equals(t.getText().toString()))
                return list.getChildAt(i);
        }
        return null;
    }

    private static WishListActivity openWishlist(String... titles) {
        WishListActivity wishlist = start(WishListActivity.class, null);
        RecyclerView list = (RecyclerView) wishlist.findViewById(R.id.wishlist_layout);
        // allMatch over an empty array is true, so with no titles the wait ends at once.
        waitUntil(() -> Arrays.stream(titles).allMatch(title -> rowIn(wishlist, title) != null));
        // the banner and the products
        assertEquals(titles.length + 1, list.getAdapter().getItemCount());
        return wishlist;
    }

    private static View rowIn(WishListActivity wishlist, String title) {
        return row((ViewGroup) wishlist.findViewById(R.id.wishlist_layout), R.id.textView13, title);
    }

    @Test
    public void productsHeartedInAListingAreShown() {
        signIn("hearts@example.com");
        startApp();
        HomePageSubCategoryActivity mugs = start(HomePageSubCategoryActivity.class,
                new Intent().putExtra("URL", "/api/category-page/mugs/"));
        ViewGroup grid = (ViewGroup) mugs.findViewById(R.id.subcategory_grid_view);
        // Waits on the elephant row only, then taps the owl row, so both rows must be laid out in
        // the grid by then.
        waitUntil(() -> row(grid, R.id.descp, "Elephant Mug") != null);
        row(grid, R.id.descp, "Owl Mug").findViewById(R.id.heart_icon).performClick();
        waitForSnack("Added to your wishlist");
        // Both snackbars carry the same text, and dismissing the first keeps it from ending the
        // second wait.
        SnackbarManager.dismiss();
        row(grid, R.id.descp, "Elephant Mug").findViewById(R.id.heart_icon).performClick();
        waitForSnack("Added to your wishlist");
        WishListActivity wishlist = openWishlist("Owl Mug", "Elephant Mug");
        rowIn(wishlist, "Owl Mug").findViewById(R.id.textView13).performClick();
        // Tapping a row's title opens the product page, and the URL it passes is the product API
        // path.
        assertEquals("/api/product/owl-mug/", waitForNext(wishlist).getStringExtra("productURL"));
    }

    @Test
    public void removeLeavesTheOtherProduct() {
        String email = "remove@example.com";
        signIn(email);
        // Ids 101 and 102 are put on the server before the app starts; the screen lists them as
        // Owl Mug and Elephant Mug.
        server.account(email).wishlist.addAll(List.of(101, 102));
        startApp();
        WishListActivity wishlist = openWishlist("Owl Mug", "Elephant Mug");
        rowIn(wishlist, "Owl Mug").findViewById(R.id.heart_icon).performClick();
        waitUntil(() -> rowIn(wishlist, "Owl Mug") == null);
        assertTrue(rowIn(wishlist, "Elephant Mug") != null);
        // List.copyOf turns the account's wishlist into a List so it can be compared with List.of;
        // only 102 may remain.
        assertEquals(List.of(102), List.copyOf(server.account(email).wishlist));
    }

    @Test
    public void removeThatFailsShowsTheMessageAndFreesTheScreen() {
        String email = "dropped@example.com";
        signIn(email);
        server.account(email).wishlist.add(101);
        startApp();
        WishListActivity wishlist = openWishlist("Owl Mug");
        // The server goes down only after the list has loaded, so only the removal fails.
        serverDown();
        rowIn(wishlist, "Owl Mug").findViewById(R.id.heart_icon).performClick();
        waitForSnack("Oops! Something Went Wrong!");
        // After the failure the progress layout must be hidden again, or the screen would stay
        // blocked.
        assertFalse(shown(wishlist.findViewById(R.id.progress_layout)));
    }

    @Test
    public void addToBagOfASaleProductFillsTheCartAtItsPriceAndTheBadgeOfTheScreenBefore() {
        String email = "bag@example.com";
        signIn(email);
        server.account(email).wishlist.add(104);
        startApp();
        // Built through a controller so the page can be paused and stopped while the wishlist
        // covers it, and later restarted, as Android does on return.
        ActivityController<ProductDetailsActivity> before = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("productURL", "/api/product/folk-tote-bag/")).setup();
        ProductDetailsActivity page = before.get();
        page.findViewById(R.id.wihslist_icon).performClick();
        WishListActivity wishlist = next(page, WishListActivity.class);
        before.pause().stop();
        waitUntil(() -> rowIn(wishlist, "Tiger Cushion Cover") != null);
        // Product 104 is listed at its sale price of Rs.699 in the price view.
        assertEquals("Rs.699", ((TextView) rowIn(wishlist, "Tiger Cushion Cover").findViewById(R.id.textView12)).getText().toString());
        rowIn(wishlist, "Tiger Cushion Cover").findViewById(R.id.add_to_bag).performClick();
        waitForSnack("Tiger Cushion Cover added to your bag");
        // The cart line for 104 holds a quantity of 1.
        assertEquals(Integer.valueOf(1), server.account(email).cart.lines.get(104));
        wishlist.onBackPressed();
        assertTrue(wishlist.isFinishing());
        // Returning to the page must refresh its badge to 1 and its bag subtotal to Rs.699, the
        // same price the wishlist row showed.
        before.restart().start().resume();
        assertEquals("1", ((TextView) page.findViewById(R.id.cart_count)).getText().toString());
        assertEquals("Rs.699", ((TextView) openBag(page).findViewById(R.id.subtotal_value)).getText().toString());
    }

    @Test
    public void emptyWishlistShowsTheServersMessage() {
        signIn("empty@example.com");
        startApp();
        WishListActivity wishlist = start(WishListActivity.class, null);
        // Waits for the empty-result view; the message text comes from the server's answer.
        waitUntil(() -> shown(wishlist.findViewById(R.id.empty_result)));
        assertEquals("Your wishlist is empty", ((TextView) wishlist.findViewById(R.id.empty_wishlist_response)).getText().toString());
    }
}
