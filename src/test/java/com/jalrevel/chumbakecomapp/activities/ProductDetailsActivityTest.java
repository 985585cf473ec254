/*
 * Robolectric tests drive the product page against the test server. Each test opens the page at a
 * product path, waits for the views to load, and then checks text, child counts and the server's
 * account records after clicks. Every test goes through open, which runs startApp before it
 * launches the page, so they all start in the same order. The tests cover the product fields, the
 * image pager, the similar-items list, the zoom screen, the bag badge, the wishlist heart for a
 * signed-in user and for a guest, and the error dialog for an unknown path.
 */
package com.jalrevel.chumbakecomapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ProductDetailsActivityTest extends AppTestBase {
    /**
     * Account used by the signed-in tests; the cart and wishlist assertions read this same account
     * back from the server.
     */
    private static final String EMAIL = "product@example.com";

    /**
     * The product path travels in the "productURL" extra, the same key the search test expects a
     * tapped result to carry.
     */
    private static ProductDetailsActivity open(String url) {
        startApp();
        return start(ProductDetailsActivity.class, new Intent().putExtra("productURL", url));
    }

    private static TextView text(ProductDetailsActivity page, int id) {
        return (TextView) page.findViewById(id);
    }

    @Test
    public void showsTheProductItsImagesAndMoreLikeThese() {
        ProductDetailsActivity page = open("/api/product/owl-mug/");
        ViewGroup more = (ViewGroup) page.findViewById(R.id.more_like_these);
        // The similar-items list fills only after loading, so the test waits for its first child
        // before it reads any field.
        waitUntil(() -> more.getChildCount() > 0);
        assertEquals("Owl Mug", text(page, R.id.product_name).getText().toString());
        assertEquals("Rs. 499", text(page, R.id.product_price).getText().toString());
        // The owl mug has two images in the pager's adapter.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.product_images)).getAdapter().getCount());
        // the other mugs, the sale one at its special price
        assertEquals(2, more.getChildCount());
        assertEquals("Elephant Mug", ((TextView) more.getChildAt(0).findViewById(R.id.more_like_title)).getText().toString());
        assertEquals("Rs. 399", ((TextView) more.getChildAt(0).findViewById(R.id.more_like_price)).getText().toString());
        assertEquals("Peacock Mug", ((TextView) more.getChildAt(1).findViewById(R.id.more_like_title)).getText().toString());
        // Tapping the second similar item starts a new product page, which loads its own data, so
        // its name is checked only after a wait.
        more.getChildAt(1).performClick();
        ProductDetailsActivity peacock = next(page, ProductDetailsActivity.class);
        waitUntil(() -> "Peacock Mug".equals(text(peacock, R.id.product_name).getText().toString()));
    }

    @Test
    public void tappedImageOpensTheZoomScreenAtIt() {
        ProductDetailsActivity page = open("/api/product/owl-mug/");
        ViewPager pager = (ViewPager) page.findViewById(R.id.product_images);
        // Pager pages appear after loading; the test waits until both exist before it selects
        // index 1 and taps its image.
        waitUntil(() -> pager.getChildCount() == 2);
        pager.setCurrentItem(1);
        pager.getChildAt(1).findViewById(R.id.touch_imageView).performClick();
        ProductImageZoomActivity zoom = next(page, ProductImageZoomActivity.class);
        ViewPager zoomPager = (ViewPager) zoom.findViewById(R.id.view_pager_comments_and_likes);
        assertEquals(2, zoomPager.getAdapter().getCount());
        // The zoom screen gets the same two images and opens on the index that was tapped, 1.
        assertEquals(1, zoomPager.getCurrentItem());
    }

    @Test
    public void addToBagTwiceCountsTwoInTheBadgeAndTheCart() {
        signIn(EMAIL);
        ProductDetailsActivity page = open("/api/product/owl-mug/");
        // A non-empty name shows that the product has loaded before it is added.
        waitUntil(() -> text(page, R.id.product_name).length() > 0);
        TextView badge = text(page, R.id.cart_count);
        page.findViewById(R.id.add_to_bag).performClick();
        // Each click is waited on before the next one, so the expected 2 reflects two completed
        // adds rather than two requests in flight.
        waitUntil(() -> "1".equals(badge.getText().toString()));
        page.findViewById(R.id.add_to_bag).performClick();
        waitUntil(() -> "2".equals(badge.getText().toString()));
        assertTrue(shown(badge));
        // The server's cart maps product id 101 to a quantity, so two adds leave one line holding
        // 2.
        assertEquals(Integer.valueOf(2), server.account(EMAIL).cart.lines.get(101));
        assertEquals("Owl Mug added to your bag", snackText());
    }

    @Test
    public void signedInHeartAddsAndRemovesTheProduct() {
        signIn(EMAIL);
        ProductDetailsActivity page = open("/api/product/owl-mug/");
        waitUntil(() -> text(page, R.id.product_name).length() > 0);
        // The same heart toggles: the first click adds id 101 and the second removes it, which
        // leaves the wishlist empty.
        page.findViewById(R.id.product_wishlist).performClick();
        waitForSnack("Added to your wishlist");
        assertTrue(server.account(EMAIL).wishlist.contains(101));
        page.findViewById(R.id.product_wishlist).performClick();
        waitForSnack("Removed from your wishlist");
        assertTrue(server.account(EMAIL).wishlist.isEmpty());
    }

    @Test
    public void guestHeartAsksToSignIn() {
        ProductDetailsActivity page = open("/api/product/owl-mug/");
        waitUntil(() -> text(page, R.id.product_name).length() > 0);
        page.findViewById(R.id.product_wishlist).performClick();
        // With no one signed in, the heart starts the social login screen.
        assertEquals(SocialLoginActivity.class.getName(), waitForNext(page).getComponent().getClassName());
    }

    @Test
    public void unknownProductShowsTheServerError() {
        ProductDetailsActivity page = open("/api/product/no-such-thing/");
        // The unknown path makes loading fail, and the page shows the failure in an alert dialog.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(page.getString(R.string.errServerError), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The name stays empty, so no product data reached the page.
        assertEquals(0, text(page, R.id.product_name).length());
    }
}
