/*
 * Robolectric tests for the search screen. The search helper types into the search box and fires
 * the keyboard's search action. The rows helper flattens the result list into its visible texts,
 * so a whole result order can be compared in one equality check. The tests cover matching results
 * with a tap into a product, a query with no matches, and a search with no network.
 */
package com.jalrevel.chumbakecomapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivityTest extends AppTestBase {

    /** Types the text into the toolbar's search box and presses the keyboard's search key. */
    private static void search(SearchActivity search, String text) {
        waitUntil(() -> shown(search.findViewById(R.id.search_box)));
        EditText box = (EditText) search.findViewById(R.id.search_box);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Visits only the laid-out child rows and collects whichever of the three text ids each row
     * holds: section header, product name or category name. Rows with none of them add nothing, so
     * the list follows on-screen order.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.search_header_name, R.id.product_name, R.id.cat_text2}) {
                TextView text = (TextView) list.getChildAt(i).findViewById(id);
                if (text != null)
                    l.add(text.getText().toString());
            }
        }
        return l;
    }

    @Test
    public void typedTextListsTheMatchingProductsAndCategoryAndAProductOpensItsPage() {
        startApp();
        SearchActivity search = start(SearchActivity.class, null);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_recycler_view);
        search(search, "bag");
        List<String> want = Arrays.asList("Products", "Folk Tote Bag", "Owl Sling Bag", "Categories", "Bags");
        // Products header, two products, Categories header, one category; the wait retries until
        // the list shows exactly this sequence.
        waitUntil(() -> rows(list).equals(want));

        // Child 1 is the first product row, just after the Products header, so the intent must
        // carry Folk Tote Bag's path.
        list.getChildAt(1).performClick();
        Intent product = waitForNext(search);
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("/api/product/folk-tote-bag/", product.getStringExtra("productURL"));
    }

    @Test
    public void textWithNoMatchShowsTheEmptyResult() {
        startApp();
        SearchActivity search = start(SearchActivity.class, null);
        search(search, "zebra");
        waitUntil(() -> shown(search.findViewById(R.id.empty_result)));
        // On an empty result the list itself is hidden, not only left empty.
        assertFalse(shown(search.findViewById(R.id.search_recycler_view)));
        assertEquals("No results found for \"zebra\"", snackText());
    }

    @Test
    public void withoutNetworkTheNoConnectionSnackShows() {
        SearchActivity search = start(SearchActivity.class, null);
        // No startApp here. The active network is cleared on the connectivity shadow before the
        // search, so the screen finds no connection.
        shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search(search, "bag");
        waitForSnack(search.getString(R.string.no_net_connection));
    }
}
