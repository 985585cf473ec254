/*
 * Exercises the bag drawer of the app's screens against the test server: changing a row's
 * quantity, removing a row, applying and removing a coupon, an unknown coupon, and a guest's
 * checkout. Helpers open a product page after the splash screen, fill the session's bag through
 * the app's own request manager, open the drawer and tap row controls, each waiting for the
 * drawer's redraw. The public helpers also serve other screens' tests.
 */
package com.jalrevel.chumbakecomapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.ProductDetailsActivity;
import com.jalrevel.chumbakecomapp.activities.SocialLoginActivity;
import com.jalrevel.chumbakecomapp.activities.SplashLoginScreenActivity;
import com.jalrevel.chumbakecomapp.interfaces.ServerCallback;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.bag.RightCartMenu_ShoppingBag;
import com.jalrevel.chumbakecomapp.server.JalrevelRequestManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RightCartMenuFragmentTest extends AppTestBase {

    /**
     * The owl mug's product page (a screen with the bag icon), after the splash screen has loaded the start-up
     * data: as a guest, or as the user signIn() stored.
     */
    public static ProductDetailsActivity productPage(boolean guest) {
        SplashLoginScreenActivity splash = start(SplashLoginScreenActivity.class, null);
        // A guest stays on the splash screen until its login layout shows, while a signed-in user
        // waits for the splash screen to move on.
        if (guest)
            waitUntil(() -> shown(splash.findViewById(R.id.login_parent_layout)));
        else
            waitForNext(splash);
        ProductDetailsActivity page = start(ProductDetailsActivity.class,
                new Intent(splash, ProductDetailsActivity.class).putExtra("productURL", "/api/product/owl-mug/"));
        // The name view in the fragment container reads "Owl Mug" only once the product has
        // loaded.
        waitUntil(() -> text(page.findViewById(R.id.fragment_container), R.id.product_name).equals("Owl Mug"));
        return page;
    }

    /** Puts one of each product in the session's bag with the app's own add-to-bag request. */
    @SuppressWarnings("unchecked")
    public static void addToBag(int... ids) {
        for (int id : ids) {
            // A one-element array lets the anonymous callback hand its result back; either
            // callback fills it, so a failed request also ends the wait.
            final Object[] bag = new Object[1];
            // The path is API_ADD_TO_BAG, the id and "/1", so id 101 adds one Owl Mug; false sends
            // it as a GET with no parameters.
            JalrevelRequestManager.getInstance(RuntimeEnvironment.getApplication()).placeRequest(APIMethods.API_ADD_TO_BAG + id + "/1",
                    RightCartMenu_ShoppingBag.class, new ServerCallback<Object>() {
                        public void onAPIResponse(Object response, String requestTag) {
                            bag[0] = response;
                        }

                        public void onErrorResponse(VolleyError volleyError, String requestTag) {
                            bag[0] = volleyError;
                        }

                        public void complete(int pos) {
                        }
                    }, null, false);
            // Each request finishes before the next starts, so the bag's rows keep the order of
            // the ids.
            waitUntil(() -> bag[0] != null);
        }
    }

    /** Taps the toolbar's bag icon and waits for the drawer's answer. */
    public static View openBag(BaseSlidingJalrevelActivity activity) {
        activity.findViewById(R.id.toolbar_cart).performClick();
        // The loader view is missing until the drawer is built, so the wait needs it to exist and
        // then to be hidden.
        waitUntil(() -> activity.findViewById(R.id.right_menu_loader) != null && !shown(activity.findViewById(R.id.right_menu_loader)));
        return activity.findViewById(R.id.right_drawer);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a control of the bag's row and waits for the redrawn drawer. */
    private static void tapRow(View bag, int row, int control) {
        RecyclerView list = (RecyclerView) bag.findViewById(R.id.shopping_list);
        // The redrawn drawer gets a new adapter, so a changed adapter together with a hidden
        // loader marks the fresh answer.
        RecyclerView.Adapter before = list.getAdapter();
        // The row must be laid out, or the holder lookup returns null.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(control).performClick();
        waitUntil(() -> list.getAdapter() != before && !shown(bag.findViewById(R.id.right_menu_loader)));
    }

    private static void assertRow(View bag, int row, String name, String price, String qty) {
        RecyclerView list = (RecyclerView) bag.findViewById(R.id.shopping_list);
        View v = list.findViewHolderForAdapterPosition(row).itemView;
        assertEquals(name, text(v, R.id.product_description));
        assertEquals(price, text(v, R.id.net_product_price));
        assertEquals(qty, text(v, R.id.one_counter));
    }

    @Test
    public void plusMinusAndRemoveRedrawTheBagFromTheStandIn() {
        ProductDetailsActivity page = productPage(true);
        addToBag(101, 102);
        View bag = openBag(page);
        assertEquals(2, ((RecyclerView) bag.findViewById(R.id.shopping_list)).getAdapter().getItemCount());
        assertRow(bag, 1, "Elephant Mug", "Rs.399", "1");

        tapRow(bag, 0, R.id.plus_icon);
        // After plus the subtotal is 2 × 499 + 399 = 1397, the badge counts 3 items, and shipping
        // is free, so the total equals the subtotal.
        assertRow(bag, 0, "Owl Mug", "Rs.499", "2");
        assertEquals("3", text(page.mCustomView, R.id.cart_count));
        assertEquals("Rs.1397", text(bag, R.id.subtotal_value));
        assertEquals("FREE", text(bag, R.id.shipping_status));
        assertFalse(shown(bag.findViewById(R.id.shipping_parent)));
        assertEquals("Rs.1397", text(bag, R.id.total_value));

        tapRow(bag, 0, R.id.minus_icon);
        assertRow(bag, 0, "Owl Mug", "Rs.499", "1");
        assertEquals("2", text(page.mCustomView, R.id.cart_count));
        // After minus the subtotal is 499 + 399 = 898, which is charged Rs.99 shipping, giving a
        // total of 997.
        assertEquals("Rs.898", text(bag, R.id.subtotal_value));
        assertEquals("Rs.99", text(bag, R.id.shipping_status));
        assertEquals("Rs.997", text(bag, R.id.total_value));

        // Removing row 1, the Elephant Mug, leaves 499 plus 99 shipping, a total of 598.
        tapRow(bag, 1, R.id.clear_row);
        assertEquals(1, ((RecyclerView) bag.findViewById(R.id.shopping_list)).getAdapter().getItemCount());
        assertEquals("1", text(page.mCustomView, R.id.cart_count));
        assertEquals("Rs.598", text(bag, R.id.total_value));
    }

    @Test
    public void validCouponTakesItsDiscountAndRemoveGivesItBack() {
        ProductDetailsActivity page = productPage(true);
        // The three mugs total 1697, so product 103 costs 1697 − 499 − 399 = 799.
        addToBag(101, 102, 103);
        View bag = openBag(page);
        ((EditText) bag.findViewById(R.id.promo_code)).setText("FLAT200");
        bag.findViewById(R.id.apply_promo_code).performClick();
        waitForSnack("Coupon FLAT200 applied");
        assertEquals("Rs.200", text(bag, R.id.discount_value));
        assertTrue(shown(bag.findViewById(R.id.discount_parent)));
        // The subtotal stays before the discount, and the total is 1697 − 200 = 1497.
        assertEquals("Rs.1697", text(bag, R.id.subtotal_value));
        assertEquals("Rs.1497", text(bag, R.id.total_value));
        assertEquals("REMOVE", text(bag, R.id.apply_promo_code));
        assertEquals("FLAT200", text(bag, R.id.promo_code));

        // With a coupon applied the same button removes it.
        bag.findViewById(R.id.apply_promo_code).performClick();
        waitForSnack("Coupon removed");
        assertFalse(shown(bag.findViewById(R.id.discount_parent)));
        // Back to the 1697 subtotal with no shipping charge, since 1697 is above the free-shipping
        // level seen earlier.
        assertEquals("Rs.1697", text(bag, R.id.total_value));
        assertEquals("APPLY", text(bag, R.id.apply_promo_code));
    }

    @Test
    public void unknownCouponShowsTheStandInsMessageAndKeepsTheTotals() {
        ProductDetailsActivity page = productPage(true);
        addToBag(109);
        View bag = openBag(page);
        ((EditText) bag.findViewById(R.id.promo_code)).setText("FREEBIE");
        bag.findViewById(R.id.apply_promo_code).performClick();
        waitForSnack("The coupon code \"FREEBIE\" is not valid");
        // Product 109 costs 299, below that level, so the total is 299 + 99 = 398.
        assertEquals("Rs.299", text(bag, R.id.subtotal_value));
        assertEquals("Rs.398", text(bag, R.id.total_value));
        assertEquals("APPLY", text(bag, R.id.apply_promo_code));
    }

    @Test
    public void guestProceedingToCheckoutIsAskedToLogIn() {
        ProductDetailsActivity page = productPage(true);
        addToBag(105);
        View bag = openBag(page);
        bag.findViewById(R.id.proceed_to_checkout).performClick();
        assertEquals(SocialLoginActivity.class.getName(), waitForNext(page).getComponent().getClassName());
        // The flag is static, so it stays set in the process after the login screen opens.
        assertTrue(BaseSlidingJalrevelActivity.order_confirmation_activated);
    }
}
