/*
 * Exercises the category listing grid: first load, the sort tabs, paging by scrolling to the end,
 * a retry after a failed page, the wishlist heart, a guest's heart and an unknown category.
 * Products are read back by asking the adapter for each cell directly, offset past the header row,
 * so visibility and scrolling do not matter. Every reload answers asynchronously, so tests poll
 * until the whole title list equals the expected order.
 */
package com.jalrevel.chumbakecomapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;
import com.nispok.snackbar.SnackbarManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomePageSubCategoryActivityTest extends AppTestBase {

    private static HomePageSubCategoryActivity open(String url) {
        // The URL extra names the category endpoint the listing loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageSubCategoryActivity.class).putExtra("URL", url);
        return start(HomePageSubCategoryActivity.class, intent);
    }

    private static GridView grid(HomePageSubCategoryActivity listing) {
        return (GridView) listing.findViewById(R.id.subcategory_grid_view);
    }

    /** The cell of product k: one header row of two cells comes first. */
    private static View cell(GridView grid, int k) {
        // Calling getView with no view to recycle builds a fresh cell at adapter position k + 2,
        // so product 0 is position 2 and product 3 is position 5.
        return grid.getAdapter().getView(k + 2, null, grid);
    }

    private static List<String> titles(GridView grid) {
        List<String> l = new ArrayList<>();
        // Stopping two short of the count leaves out the header cells: an adapter of 6 items
        // yields 4 titles.
        for (int k = 0; k + 2 < grid.getAdapter().getCount(); k++)
            l.add(((TextView) cell(grid, k).findViewById(R.id.descp)).getText().toString());
        return l;
    }

    private static List<String> waitForTitles(GridView grid, String... expected) {
        List<String> want = Arrays.asList(expected);
        // The adapter is null until the first page arrives, so it is checked before the titles are
        // read.
        waitUntil(() -> grid.getAdapter() != null && titles(grid).equals(want));
        return want;
    }

    private static int heart(View cell) {
        // The heart's state is read as the drawable resource its image was created from, which the
        // tests compare with the pink and black icons.
        return shadowOf(((ImageView) cell.findViewById(R.id.heart_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sortTabsReloadTheGridInTheStoresOrderAndTapsOpenASubCategoryAndAProduct() {
        startApp();
        HomePageSubCategoryActivity listing = open("/api/category-page/home-living/");
        GridView grid = grid(listing);
        waitForTitles(grid, "Paisley Cushion Cover", "Owl Mug", "Lotus Cushion Cover", "Elephant Mug");
        assertEquals("Home & Living", ((TextView) listing.findViewById(R.id.header_tag)).getText().toString());
        // Product 3 is the elephant mug, shown at Rs. 399.
        assertEquals("Rs. 399", ((TextView) cell(grid, 3).findViewById(R.id.price)).getText().toString());

        listing.findViewById(R.id.sort_click_parent).performClick();
        listing.findViewById(R.id.price).performClick();
        // Sorting by price replaces the grid with the server's price order, which includes a
        // product absent from the first page.
        waitForTitles(grid, "Elephant Mug", "Owl Mug", "Peacock Mug", "Lotus Cushion Cover");

        ViewGroup subCategories = (ViewGroup) listing.findViewById(R.id.banner_and_subcategory_parent);
        subCategories.getChildAt(0).performClick();
        Intent sub = waitForNext(listing);
        assertEquals(HomePageSubCategoryActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("/api/category-page/mugs/", sub.getStringExtra("URL"));
        // back on this listing, a sort keeps the one header row
        listing.findViewById(R.id.arrivals).performClick();
        waitForTitles(grid, "Paisley Cushion Cover", "Owl Mug", "Lotus Cushion Cover", "Elephant Mug");

        // Product 1 is the owl mug, so its picture opens the owl mug page.
        cell(grid, 1).findViewById(R.id.icon).performClick();
        Intent product = waitForNext(listing);
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("/api/product/owl-mug/", product.getStringExtra("productURL"));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        startApp();
        GridView grid = grid(open("/api/category-page/home-living/"));
        waitForTitles(grid, "Paisley Cushion Cover", "Owl Mug", "Lotus Cushion Cover", "Elephant Mug");
        // Selecting the last adapter item reaches the end of the grid, which asks for the next
        // page; its two products are appended after the first four.
        grid.setSelection(grid.getAdapter().getCount() - 1);
        waitForTitles(grid, "Paisley Cushion Cover", "Owl Mug", "Lotus Cushion Cover", "Elephant Mug",
                "Tiger Cushion Cover", "Peacock Mug");
    }

    @Test
    public void nextPageThatFailsOnceIsAskedForAgain() {
        startApp();
        GridView grid = grid(open("/api/category-page/home-living/"));
        waitForTitles(grid, "Paisley Cushion Cover", "Owl Mug", "Lotus Cushion Cover", "Elephant Mug");
        // With the server down the next-page request fails and only the error snack shows; the
        // first four titles stay.
        serverDown();
        grid.setSelection(grid.getAdapter().getCount() - 1);
        waitForSnack("Oops! Something Went Wrong!");
        serverUp();
        // Moving back to the top first gives a fresh scroll, so that reaching the end again asks
        // for the page once more.
        grid.setSelection(0);
        grid.setSelection(grid.getAdapter().getCount() - 1);
        waitForTitles(grid, "Paisley Cushion Cover", "Owl Mug", "Lotus Cushion Cover", "Elephant Mug",
                "Tiger Cushion Cover", "Peacock Mug");
    }

    @Test
    public void heartOfASignedInUserAddsToAndRemovesFromTheWishlist() {
        startApp();
        signIn("hearts@example.com");
        HomePageSubCategoryActivity listing = open("/api/category-page/mugs/");
        GridView grid = grid(listing);
        waitForTitles(grid, "Owl Mug", "Elephant Mug", "Peacock Mug");

        // Product 1 here is the elephant mug, id 102; the first tap adds it and the second tap
        // removes it, and the icon turns pink, then black.
        cell(grid, 1).findViewById(R.id.heart_icon).performClick();
        waitForSnack("Added to your wishlist");
        assertEquals(Arrays.asList(102), new ArrayList<>(server.account("hearts@example.com").wishlist));
        assertEquals(R.drawable.wishlist_pink_icon, heart(cell(grid, 1)));

        cell(grid, 1).findViewById(R.id.heart_icon).performClick();
        waitForSnack("Removed from your wishlist");
        assertTrue(server.account("hearts@example.com").wishlist.isEmpty());
        assertEquals(R.drawable.wishlist_black_icon, heart(cell(grid, 1)));
    }

    @Test
    public void guestsHeartAsksForALogin() {
        startApp();
        HomePageSubCategoryActivity listing = open("/api/category-page/mugs/");
        GridView grid = grid(listing);
        waitForTitles(grid, "Owl Mug", "Elephant Mug", "Peacock Mug");
        // Without a session the heart opens the login screen instead of changing the wishlist.
        cell(grid, 0).findViewById(R.id.heart_icon).performClick();
        assertEquals(SocialLoginActivity.class.getName(), waitForNext(listing).getComponent().getClassName());
    }

    @Test
    public void unknownCategoryOffersRetry() {
        startApp();
        open("/api/category-page/no-such-thing/");
        // An unknown category leaves a snack whose action offers a retry.
        waitUntil(() -> SnackbarManager.getCurrentSnackbar() != null);
        assertEquals("Retry", SnackbarManager.getCurrentSnackbar().getActionLabel().toString());
    }
}
