/*
 * Covers the profile screen reached from home's left menu: the header, the orders, details and
 * points tabs, saving edited details, changing the password and the cases that are refused. Each
 * test uses its own account through the per-instance email. profile signs in, can place an order
 * straight through the app's request manager, and opens the screen. tab looks up a page's fragment
 * by tag in the container fragment's child manager. Results are checked on the server account as
 * well as in the header, the session and the left menu.
 */
package com.jalrevel.chumbakecomapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.fragments.ChangePasswordFragment;
import com.jalrevel.chumbakecomapp.fragments.LeftMenuFragment;
import com.jalrevel.chumbakecomapp.fragments.MyProfileFragment;
import com.jalrevel.chumbakecomapp.interfaces.ServerCallback;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.login.EditProfileModal;
import com.jalrevel.chumbakecomapp.server.JalrevelRequestManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.HashMap;
import java.util.List;

import standin.StoreServer;

public class MyProfileActivityTest extends AppTestBase {
    /**
     * JUnit builds a new instance for each test, so each email initializer takes the next number
     * from this static counter.
     */
    private static int users;
    // the stand-in lives on across tests: each test has its own account
    private final String email = "profile" + ++users + "@example.com";

    /** A request of the app's session to the stand-in, waited for. */
    @SuppressWarnings("unchecked")
    private static void call(String path, HashMap<String, String> params) {
        // The flag is set only on a successful reply; an error reply leaves it false, and the wait
        // below runs until it gives up.
        boolean[] done = new boolean[1];
        JalrevelRequestManager.getInstance(RuntimeEnvironment.getApplication()).placeRequest(path, EditProfileModal.class,
                new ServerCallback<EditProfileModal>() {
                    public void onAPIResponse(EditProfileModal response, String requestTag) {
                        done[0] = true;
                    }

                    public void onErrorResponse(VolleyError volleyError, String requestTag) {
                    }

                    public void complete(int pos) {
                    }
                }, params, params != null);
        waitUntil(() -> done[0]);
    }

    /** Signs in, places one cash-on-delivery order of an owl mug if asked and opens the profile from home's left menu. */
    private MyProfileActivity profile(boolean order) {
        signIn(email);
        // The order is placed before home starts, so the profile loads with it.
        if (order)
            placeOrder();
        HomeActivity home = start(HomeActivity.class, null);
        waitUntil(() -> home.findViewById(R.id.my_profile) != null);
        assertEquals("Asha Rao", LeftMenuFragment.userName.getText().toString());
        home.findViewById(R.id.my_profile).performClick();
        MyProfileActivity profile = next(home, MyProfileActivity.class);
        waitUntil(() -> pager(profile).getAdapter() != null && !shown(profile.findViewById(R.id.progress_layout)));
        return profile;
    }

    private static void placeOrder() {
        // Bag, then shipping address to the payment step, then the cash-on-delivery order; each
        // call is waited for, so the server sees them in this order.
        call(APIMethods.API_ADD_TO_BAG + "101/1", null);
        HashMap<String, String> address = new HashMap<>();
        address.put("shipping_firstname", "Asha");
        address.put("shipping_address", "1 MG Road");
        address.put("shipping_city", "Mumbai");
        address.put("shipping_region", "Maharashtra");
        address.put("shipping_postcode", "400001");
        address.put("shipping_mobile", "9876543210");
        call(APIMethods.API_CHECKOUT_PAYMENT, address);
        call(APIMethods.API_CHECKOUT_COD_ORDER, null);
    }

    private static ViewPager pager(MyProfileActivity profile) {
        return (ViewPager) profile.findViewById(R.id.view_pager);
    }

    /** Taps the tab and returns the page's fragment once it is shown. */
    private static Fragment tab(MyProfileActivity profile, int index, String tag) {
        // The tab strip's first child holds one view for each tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        Fragment[] page = new Fragment[1];
        // The fragment is assigned inside the condition so the loop can also wait for its view to
        // be created.
        waitUntil(() -> (page[0] = profile.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().findFragmentByTag(tag)) != null && page[0].getView() != null);
        return page[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void profileShowsHeaderOrdersDetailsAndPoints() {
        MyProfileActivity profile = profile(true);
        StoreServer.Account account = server.account(email);
        StoreServer.Order order = account.orders.get(0);
        assertEquals("Asha Rao", text(profile.getWindow().getDecorView(), R.id.user_name));
        assertEquals(email, text(profile.getWindow().getDecorView(), R.id.user_email_id));
        assertEquals("9876543210", text(profile.getWindow().getDecorView(), R.id.phone_number));

        View orders = tab(profile, 0, "tag.MyOrdersFragment").getView();
        LinearLayout list = (LinearLayout) orders.findViewById(R.id.my_orders_list);
        assertEquals(1, list.getChildCount());
        assertEquals("Order #" + order.id, text(list, R.id.order_id));
        // The order row reads "1 items, Rs." followed by the order's grand total as the server
        // holds it.
        assertEquals("1 items, Rs." + order.grandTotal, text(list, R.id.order_total));
        assertEquals("Pending", text(list, R.id.order_status));

        View details = tab(profile, 1, "tag.EditProfileFragment").getView();
        assertEquals("Asha", text(details, R.id.user_frist_name));
        assertEquals("Rao", text(details, R.id.user_last_name));
        assertEquals("9876543210", text(details, R.id.phone_number));

        RecyclerView points = (RecyclerView) tab(profile, 2, "tag.RewardsPointsFragment").getView()
                .findViewById(R.id.recycler_view_my_reward_points);
        // The points list binds after its own request, so the single row is awaited.
        waitUntil(() -> points.getChildCount() == 1);
        assertTrue(account.loyaltyPoints > 0);
        assertEquals("" + account.loyaltyPoints, text(points, R.id.textView25));
        assertEquals("Slab Type : Newbie", text(points, R.id.textView29));
    }

    @Test
    public void editedNameGenderAndBirthDateAreSavedAndShown() {
        MyProfileActivity profile = profile(true);
        Fragment edit = tab(profile, 1, "tag.EditProfileFragment");
        View form = edit.getView();
        type(form, R.id.user_frist_name, "Meera");
        type(form, R.id.user_last_name, "Iyer");

        form.findViewById(R.id.user_gender).performClick();
        // The gender chooser opens in its own window; the last window added is searched for its
        // list.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(profile.getWindowManager())).getViews();
        ListView genders = find(windows.get(windows.size() - 1), ListView.class);
        // List position 1 gives Female.
        genders.performItemClick(null, 1, 1);
        assertEquals("Female", text(form, R.id.user_gender));

        form.findViewById(R.id.user_dob).performClick();
        DatePickerDialog[] picker = new DatePickerDialog[1];
        waitUntil(() -> (picker[0] = (DatePickerDialog) edit.getChildFragmentManager().findFragmentByTag("datepicker")) != null
                && picker[0].getView() != null);
        // The picker's month is zero-based: 1990, 2, 5 is shown as 05/03/1990, day first.
        picker[0].onDayOfMonthSelected(1990, 2, 5);
        picker[0].getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        assertEquals("05/03/1990", text(form, R.id.user_dob));

        form.findViewById(R.id.edit_profile_save_button).performClick();
        waitForSnack("Your profile has been updated");
        StoreServer.Account account = server.account(email);
        // The server stores each field as typed, including the formatted birth date.
        assertEquals("Meera Iyer Female 05/03/1990", account.firstname + " " + account.lastname + " " + account.gender + " " + account.dob);
        assertEquals("Meera Iyer", text(profile.getWindow().getDecorView(), R.id.user_name));
        // The saved names also reach the session's customer info and the left menu.
        assertEquals("Meera", SessionManager.getEmailLoginData().getCustomerInfo().getFirstname());
        assertEquals("Meera Iyer", LeftMenuFragment.userName.getText().toString());
    }

    @Test
    public void editRefusedOnceTheSessionEndedShowsTheMessageAndFreesTheScreen() {
        signIn(email);
        // A birth date and gender on the server keep the form from refusing the save on its own
        // checks, so the request is sent.
        server.account(email).dob = "05/03/1990";
        server.account(email).gender = "Female";
        MyProfileActivity profile = profile(false);
        View form = tab(profile, 1, "tag.EditProfileFragment").getView();
        // Logging out through the app's session ends it on the server while the screen stays open.
        call(APIMethods.API_LOGOUT, null);
        form.findViewById(R.id.edit_profile_save_button).performClick();
        waitForSnack("Please login to continue");
        assertFalse(shown(profile.findViewById(R.id.progress_layout)));
    }

    /**
     * Depth-first search in child order; it returns the first view of the type, or null when none
     * is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Opens change password from the edit tab and saves the three fields. */
    private MyProfileActivity changePassword(String current, String next, String confirm) {
        MyProfileActivity profile = profile(true);
        tab(profile, 1, "tag.EditProfileFragment").getView().findViewById(R.id.chnage_password).performClick();
        Fragment[] screen = new Fragment[1];
        // Change password replaces the profile fragment in the container rather than opening an
        // activity.
        waitUntil(() -> (screen[0] = profile.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                instanceof ChangePasswordFragment && screen[0].getView() != null);
        View form = screen[0].getView();
        type(form, R.id.current_password, current);
        type(form, R.id.user_new_password, next);
        type(form, R.id.user_cinform_password, confirm);
        form.findViewById(R.id.save_changes_click).performClick();
        return profile;
    }

    @Test
    public void changedPasswordLogsIn() {
        MyProfileActivity profile = changePassword(PASSWORD, "newpass7", "newpass7");
        waitForSnack("Your password has been changed");
        // After a successful change the container returns to the profile fragment.
        waitUntil(() -> profile.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MyProfileFragment);
        // A fresh email login with the new password reaching home shows the server holds it.
        SocialLoginActivity check = start(SocialLoginActivity.class, null);
        type(check.getWindow().getDecorView(), R.id.enter_email, email);
        check.findViewById(R.id.email_button).performClick();
        EmailLoginActivity login = next(check, EmailLoginActivity.class);
        waitUntil(() -> login.findViewById(R.id.enter_password) != null);
        type(login.getWindow().getDecorView(), R.id.enter_password, "newpass7");
        login.findViewById(R.id.email_button).performClick();
        assertEquals(HomeActivity.class.getName(), waitForNext(login).getComponent().getClassName());
    }

    @Test
    public void wrongCurrentPasswordShowsTheMessage() {
        changePassword("wrong12", "newpass7", "newpass7");
        waitForSnack("Your current password is not correct");
        // A wrong current password is refused by the server and leaves the stored password as it
        // was.
        assertEquals(PASSWORD, server.account(email).password);
    }

    @Test
    public void mismatchedNewPasswordIsRefusedBeforeSending() {
        // The mismatch is refused on the client, so the stored password is unchanged.
        changePassword(PASSWORD, "newpass7", "newpass8");
        waitForSnack("Mismatch with New Password");
        assertEquals(PASSWORD, server.account(email).password);
    }

    @Test
    public void userWithoutOrdersSeesNoneAndMustPickABirthDate() {
        MyProfileActivity profile = profile(false);
        View orders = tab(profile, 0, "tag.MyOrdersFragment").getView();
        assertTrue(shown(orders.findViewById(R.id.my_orders_empty)));
        assertEquals(0, ((ViewGroup) orders.findViewById(R.id.my_orders_list)).getChildCount());

        View form = tab(profile, 1, "tag.EditProfileFragment").getView();
        // With no birth date the field shows its placeholder, and the save is refused before any
        // request, leaving the date null.
        assertEquals("DOB", text(form, R.id.user_dob));
        form.findViewById(R.id.edit_profile_save_button).performClick();
        waitForSnack("Select DOB");
        assertEquals(null, server.account(email).dob);
    }
}
