/*
 * Drives checkout from the address screen to payment against the test server, then checks both the
 * screens and what the server recorded. The public static helpers form one chain. checkout signs
 * in and fills the bag. typeAddress fills the form once its loading is over. toPayment then
 * continues through the pincode autofill, Continue and the order confirmation's Confirm. Server
 * replies arrive asynchronously, so every step waits on a visible condition rather than proceeding
 * straight after a click.
 */
package com.jalrevel.chumbakecomapp.activities;

import static com.jalrevel.chumbakecomapp.fragments.RightCartMenuFragmentTest.addToBag;
import static com.jalrevel.chumbakecomapp.fragments.RightCartMenuFragmentTest.openBag;
import static com.jalrevel.chumbakecomapp.fragments.RightCartMenuFragmentTest.productPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;

import org.junit.Test;

import java.util.Map;

import standin.StoreServer;

public class AddressConfirmationActivityTest extends AppTestBase {

    /**
     * The cast needs the id to name a TextView or a subclass of it, such as an EditText; an id
     * absent from the layout makes findViewById return null and the call throw.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The text is set directly with no key events, so only listeners that react to text changes
     * see it.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types a shipping address with the pincode, once the saved address has been asked for. */
    static void typeAddress(AddressConfirmationActivity address, String pincode) {
        // The form must exist and its loading overlay must be gone before anything is typed, so
        // the screen's own loading cannot race with the typed values.
        waitUntil(() -> address.findViewById(R.id.shipping_name) != null && !shown(address.findViewById(R.id.progress_layout)));
        type(address, R.id.shipping_name, "Asha Rao");
        type(address, R.id.shipping_address, "12 Marine Drive");
        type(address, R.id.shipping_phone_number, "9876543210");
        // The pincode is typed last because the city and state lookup that callers wait for
        // follows from it.
        type(address, R.id.shipping_pincode, pincode);
    }

    /** From the address form (served pincode) through the order confirmation's Confirm to the payment screen. */
    public static PaymentMethodActivity toPayment(AddressConfirmationActivity address, String pincode) {
        typeAddress(address, pincode);
        // An empty city means the lookup has not answered or the pincode is not served; pressing
        // Continue then only shows the pincode snack, as the unserved pincode test checks.
        waitUntil(() -> !text(address, R.id.shipping_city).isEmpty());
        address.findViewById(R.id.address_continue_button).performClick();
        // The button alone is not enough: a non-empty total shows that the order summary has
        // loaded.
        waitUntil(() -> address.findViewById(R.id.confirm_order) != null && text(address, R.id.total_price).length() > 0);
        address.findViewById(R.id.confirm_order).performClick();
        return next(address, PaymentMethodActivity.class);
    }

    /** A signed-in user whose bag holds an owl mug and an elephant mug, on the checkout's address screen. */
    public static AddressConfirmationActivity checkout(String email) {
        // Signing in first puts the bag lines on this account; the address screen is then started
        // directly, with no intent, skipping the bag UI.
        signIn(email);
        addToBag(101, 102);
        return start(AddressConfirmationActivity.class, null);
    }

    @Test
    public void signedInUserPaysCashOnDelivery() {
        // This test takes the full UI path instead: product page, bag drawer, Proceed to checkout.
        signIn("cod@example.com");
        ProductDetailsActivity page = productPage(false);
        addToBag(101, 102);
        openBag(page).findViewById(R.id.proceed_to_checkout).performClick();
        AddressConfirmationActivity address = next(page, AddressConfirmationActivity.class);

        typeAddress(address, "400001");
        waitUntil(() -> text(address, R.id.shipping_city).equals("Mumbai"));
        assertEquals("Maharashtra", text(address, R.id.shipping_state));
        address.findViewById(R.id.address_continue_button).performClick();
        waitUntil(() -> address.findViewById(R.id.confirm_order) != null && text(address, R.id.total_price).length() > 0);
        assertEquals(2, ((RecyclerView) address.findViewById(R.id.shopping_list)).getAdapter().getItemCount());
        // Subtotal 898 plus shipping 99 gives the total 997; note that the total is formatted
        // without the dot the subtotal has.
        assertEquals("Rs.898", text(address, R.id.sub_total_price));
        assertEquals("Rs.99", text(address, R.id.shipping_status));
        assertEquals("Rs997", text(address, R.id.total_price));

        address.findViewById(R.id.confirm_order).performClick();
        PaymentMethodActivity payment = next(address, PaymentMethodActivity.class);
        assertEquals("Your Bill amount is Rs. 997.", text(payment, R.id.textView32));
        payment.findViewById(R.id.cod_button_click).performClick();
        PaymentSuccessfulActivity success = next(payment, PaymentSuccessfulActivity.class);

        // The server side after cash on delivery: one order holding one of each product, an empty
        // cart, credited points and the typed shipping address saved.
        StoreServer.Account account = server.account("cod@example.com");
        assertEquals(1, account.orders.size());
        assertEquals(Map.of(101, 1, 102, 1), account.orders.get(0).lines);
        assertTrue(account.cart.lines.isEmpty());
        assertEquals(49, account.loyaltyPoints);
        assertEquals("12 Marine Drive", account.address.get("shipping_address"));

        success.findViewById(R.id.continue_click).performClick();
        assertEquals(HomeActivity.class.getName(), waitForNext(success).getComponent().getClassName());
        // The static bag count shown in the toolbar is reset to zero once the order is placed.
        assertEquals(0, BaseSlidingJalrevelActivity.cartCount_value);
    }

    @Test
    public void separateBillingAddressKeepsTheTypedShippingName() {
        AddressConfirmationActivity address = checkout("bill@example.com");
        typeAddress(address, "400001");
        waitUntil(() -> text(address, R.id.shipping_city).equals("Mumbai"));
        // Enabling the billing form sends its fields as the billing address, while the shipping
        // fields keep what typeAddress typed.
        address.findViewById(R.id.billing_address_enabler).performClick();
        type(address, R.id.billing_email_id, "accounts@traders.example");
        type(address, R.id.billing_name, "Malhotra Traders");
        type(address, R.id.billing_address, "4 Linking Road");
        type(address, R.id.billing_pincode, "400050");
        type(address, R.id.billing_city, "Mumbai");
        type(address, R.id.billing_state, "Maharashtra");
        type(address, R.id.billing_phone_number, "9123456780");
        address.findViewById(R.id.address_continue_button).performClick();
        // The saved address is read once the confirmation appears, since the save happens on
        // Continue.
        waitUntil(() -> address.findViewById(R.id.confirm_order) != null);
        Map<String, String> saved = server.account("bill@example.com").address;
        assertEquals("Asha Rao", saved.get("shipping_firstname"));
        assertEquals("Malhotra Traders", saved.get("billing_firstname"));
        // A separate billing address is stored with is_default_billing set to "0".
        assertEquals("0", saved.get("is_default_billing"));
    }

    @Test
    public void unservedPincodeShowsTheStandInsMessage() {
        AddressConfirmationActivity address = checkout("far@example.com");
        // 560002 is refused by the lookup, so the city stays empty and Continue is stopped on the
        // client.
        typeAddress(address, "560002");
        waitForSnack("Sorry, we do not deliver to pincode 560002 yet");
        assertEquals("", text(address, R.id.shipping_city));
        address.findViewById(R.id.address_continue_button).performClick();
        waitForSnack("Enter Valid Pincode to autofill city & state");
    }

    @Test
    public void addressWithoutCashOnDeliveryShowsWhy() {
        // 560001 passes the city wait in toPayment, so delivery is served; only cash on delivery
        // is refused, and no order is created.
        PaymentMethodActivity payment = toPayment(checkout("blr@example.com"), "560001");
        payment.findViewById(R.id.cod_button_click).performClick();
        waitForSnack("Cash on delivery is not available for pincode 560001");
        assertTrue(server.account("blr@example.com").orders.isEmpty());
    }
}
