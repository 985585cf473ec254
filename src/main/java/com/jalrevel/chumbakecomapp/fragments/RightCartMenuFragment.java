/*
 * Shows the shopping bag inside a right-side sliding drawer and lets the user change quantities,
 * apply or remove a promo code and go to checkout. onCreateView requests the bag as soon as the
 * view exists. The adapter callbacks and the coupon button all call placeRequest and show the
 * loader, and every reply comes back to onAPIResponse or onErrorResponse. onAPIResponse keeps the
 * latest bag in rightCartMenu_shoppingBag and, on status 200, publishes it to JalrevelManager and
 * redraws through updateRightMenuView. update(int) switches between the empty layout and the
 * filled layout. Drawer control, login state and the cart badge all go through the host activity
 * stored in onAttach.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.AddressConfirmationActivity;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.SocialLoginActivity;
import com.jalrevel.chumbakecomapp.adapters.RightCartShoppingListAdapter;
import com.jalrevel.chumbakecomapp.interfaces.RightCartShoppingListAdapterCallBack;
import com.jalrevel.chumbakecomapp.manager.JalrevelManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.bag.RightCartMenu_ShoppingBag;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;

/**
 * Implements the adapter callback so row controls in RightCartShoppingListAdapter can call
 * addtoBag, removeQtyFromBag, removeProductFromBag and update here, and is registered as the click
 * listener for the drawer's own buttons.
 */
public class RightCartMenuFragment extends BaseFragment implements RightCartShoppingListAdapterCallBack {



    final String TAG = "RightCartMenuFragment";
    RecyclerView shoppingListViewRecycler;
    RightCartShoppingListAdapter rightCartShoppingListAdapter;
    TextView rightCartCount;

    LinearLayoutManager linearLayoutManager;



    /**
     * Set in onAttach, which runs before onCreateView, so every network check, drawer call and
     * request in this class can use it.
     */
    BaseSlidingJalrevelActivity activity;
    /**
     * Latest bag reply, except a coupon-apply reply with status 400. It stays null until the first
     * reply arrives, and checkout refuses to proceed while it is null.
     */
    RightCartMenu_ShoppingBag rightCartMenu_shoppingBag;

    ImageView iv_deleteRow, iv_closeDrawer;
    LinearLayout billing_layout, mDualPane, payment_layout;


    RelativeLayout empty_list;
    RelativeLayout shopping_list_parent;
    RelativeLayout right_menu_loader;
    RelativeLayout continue_shoppinig;
    RelativeLayout continue_shoppinig_top;

    RelativeLayout shipping_parent;
    TextView shipping_status;
    RelativeLayout discount_parent;
    View discount_footer_view;

    View shipping_footer_view;

    TextView apply_promo_code;
    TextView discount_value;
    TextView subtotal_value;
    TextView total_value;
    EditText promo_code;
    Button proceed_to_checkout;

    /**
     * These labels double as the promo button's mode: onClick compares the button's trimmed text
     * to them, ignoring case, and updateRightMenuView writes one of them back after every
     * successful reply.
     */
    private final String APPLY_PROMO_CODE = "APPLY";
    private final String REMOVE_PROMO_CODE = "REMOVE";


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must be a BaseSlidingJalrevelActivity; any other activity fails here with a
        // ClassCastException.
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mView must be assigned before init(), which looks up every child view from it.
        mView = inflater.inflate(R.layout.frag_right_cart_scrollable, null);
        init();


        // When offline, update(0) shows the empty layout and hides the loader that init() just
        // made visible.
        if (Utils.isNetworkStatusAvialable(activity)) {
            placeRequest(APIMethods.API_VIEW_BAG, RightCartMenu_ShoppingBag.class, null, false, false);
        } else {

            update(0);

            showSnackOnBottom(getString(R.string.no_net_connection));
        }

        return mView;
    }


    /**
     * Method to initialise View Components
     */
    private void init() {

        shoppingListViewRecycler = (RecyclerView) mView.findViewById(R.id.shopping_list);
        rightCartCount = (TextView) mView.findViewById(R.id.textView);
        empty_list = (RelativeLayout) mView.findViewById(R.id.empty_list);

        // Created before visibleCountCalculation() because that method reads positions from it.
        linearLayoutManager = new LinearLayoutManager(activity);

        shoppingListViewRecycler.setLayoutManager(linearLayoutManager);
        shoppingListViewRecycler.setItemAnimator(new FadeInAnimator());

        visibleCountCalculation();


        iv_deleteRow = (ImageView) mView.findViewById(R.id.clear_row);
        iv_closeDrawer = (ImageView) mView.findViewById(R.id.close_drawer);

        shopping_list_parent = (RelativeLayout) mView.findViewById(R.id.shopping_list_parent);

        right_menu_loader = (RelativeLayout) mView.findViewById(R.id.right_menu_loader);

        continue_shoppinig_top = (RelativeLayout) mView.findViewById(R.id.continue_shoppinig_top);

        continue_shoppinig = (RelativeLayout) mView.findViewById(R.id.continue_shoppinig);

        // Both continue-shopping areas share one branch in onClick that only closes the right
        // drawer.
        continue_shoppinig_top.setOnClickListener(this);
        continue_shoppinig.setOnClickListener(this);

        // The loader is shown at once because onCreateView is about to start a bag request.
        // onAPIResponse, onErrorResponse or update(0) hides it again.
        right_menu_loader.setVisibility(View.VISIBLE);

        billing_layout = (LinearLayout) mView.findViewById(R.id.billing_layout);

        mDualPane = (LinearLayout) mView.findViewById(R.id.mDualPane);

        payment_layout = (LinearLayout) mView.findViewById(R.id.payment_layout);

        shipping_status = (TextView) mView.findViewById(R.id.shipping_status);
        apply_promo_code = (TextView) mView.findViewById(R.id.apply_promo_code);
        apply_promo_code.setOnClickListener(this);

        discount_value = (TextView) mView.findViewById(R.id.discount_value);

        discount_parent = (RelativeLayout) mView.findViewById(R.id.discount_parent);


        shipping_parent = (RelativeLayout) mView.findViewById(R.id.shipping_parent);


        discount_footer_view = mView.findViewById(R.id.discount_bottom_divider);

        shipping_footer_view = mView.findViewById(R.id.shipping_footer);

        subtotal_value = (TextView) mView.findViewById(R.id.subtotal_value);
        total_value = (TextView) mView.findViewById(R.id.total_value);
        promo_code = (EditText) mView.findViewById(R.id.promo_code);

        proceed_to_checkout = (Button) mView.findViewById(R.id.proceed_to_checkout);

        proceed_to_checkout.setOnClickListener(this);

        iv_closeDrawer.setOnClickListener(this);


    }


    /**
     * Logs the first and last visible and completely visible item positions at error level. It
     * changes no state and is called from init and from each successful reply.
     */
    private void visibleCountCalculation() {


            Log.e(TAG,linearLayoutManager.findFirstVisibleItemPosition()+"");
            Log.e(TAG,linearLayoutManager.findFirstCompletelyVisibleItemPosition()+"");
            Log.e(TAG,linearLayoutManager.findLastVisibleItemPosition()+"");
            Log.e(TAG,linearLayoutManager.findLastCompletelyVisibleItemPosition()+"");



    }


    @Override
    public void onClick(View v) {

        // Buttons are told apart by reference, so each view field must already be set by init()
        // before any click arrives.
        if (v == continue_shoppinig || v == continue_shoppinig_top) {
            activity.closeRightDrawer();
        } else if (v == proceed_to_checkout) {

            // Checkout needs a loaded bag whose cart has at least one item. A null bag or null
            // cart shows the empty-bag message, while a cart with zero items does nothing.
            if (rightCartMenu_shoppingBag != null) {

                if(rightCartMenu_shoppingBag.getCart()!=null){
                    if(rightCartMenu_shoppingBag.getCart().getItems().size()==0){

                    }else {
                        // A logged-in user with a connection gets both drawers closed, a cart
                        // analytics event, and then the address confirmation screen.
                        if (activity.isUserLoggedIn()) {
                            if (Utils.isNetworkStatusAvialable(activity)) {

                                activity.closeLeftDrawer();
                                activity.closeRightDrawer();
                                activity.updateCartAnalytics(rightCartMenu_shoppingBag, "Shopping Bag Screen");
                                startActivity(new Intent(activity, AddressConfirmationActivity.class));

                            } else {
                                showSnackOnBottom(getString(R.string.no_net_connection));
                            }
                        } else {

                            activity.closeLeftDrawer();
                            activity.closeRightDrawer();
                            // Before login opens, the static flags on BaseSlidingJalrevelActivity
                            // are set with wishlist off and order confirmation on.
                            BaseSlidingJalrevelActivity.wishlist_activated = false;
                            BaseSlidingJalrevelActivity.order_confirmation_activated = true;
                            startActivity(new Intent(activity, SocialLoginActivity.class));


                        }

                    }
                }else {
                    showSnackOnBottom("Shopping Bag is Empty");
                }

                } else {
                    showSnackOnBottom("Shopping Bag is Empty");
                }



        } else if (v == iv_closeDrawer) {

            activity.closeRightDrawer();
        } else if (v == apply_promo_code) {


            if (Utils.isNetworkStatusAvialable(activity)) {
                // The mode comes from the button's current text, for example "Remove " trimmed
                // matches REMOVE_PROMO_CODE. Text matching neither label makes the click do
                // nothing.
                if (apply_promo_code.getText().toString().trim().equalsIgnoreCase(APPLY_PROMO_CODE)) {

                    String promo_code_value = promo_code.getText().toString();

                    boolean is_promo_code_empty = Utils.isEmptyString(promo_code_value);

                    if (is_promo_code_empty) {
                        showSnackOnBottom("Enter Promo Code for applying");
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        // The code is sent as typed, without trimming, under the "coupon_code"
                        // key.
                        params.put("coupon_code", promo_code_value);
                        right_menu_loader.setVisibility(View.VISIBLE);

                        // The reply returns to onAPIResponse with API_APPLY_COUPON as apiMethod. A
                        // status 400 there only shows the server message and keeps the previous
                        // bag.
                        placeRequest(APIMethods.API_APPLY_COUPON, RightCartMenu_ShoppingBag.class, params, true, false);
                    }
                } else if (apply_promo_code.getText().toString().trim().equalsIgnoreCase(REMOVE_PROMO_CODE)) {
                    right_menu_loader.setVisibility(View.VISIBLE);

                    // Removal needs no parameters. On success the redraw finds no coupon code and
                    // switches the button back to APPLY.
                    placeRequest(APIMethods.API_REMOVE_COUPON, RightCartMenu_ShoppingBag.class, null, false, false);

                }
            } else {
                showSnackOnBottom(activity.getString(R.string.no_net_connection));
            }

        } else {

            showSnackOnBottom(activity.getString(R.string.no_net_connection));
        }


    }


    /**
     * method to update right menu cart menu view
     * args 0: for showing empty view
     * !0 : for showing regular view
     *
     * @param itemCount : total no. of items in shopping bag
     */
    @Override
    public void update(int itemCount) {

        // A zero count hides the loader, billing, payment and count views and shows empty_list.
        // The recycler stays visible in both branches.
        if (itemCount == 0) {

            right_menu_loader.setVisibility(View.INVISIBLE);
            billing_layout.setVisibility(View.INVISIBLE);
            payment_layout.setVisibility(View.INVISIBLE);
            rightCartCount.setVisibility(View.INVISIBLE);
            empty_list.setVisibility(View.VISIBLE);
            shoppingListViewRecycler.setVisibility(View.VISIBLE);
        } else {
            rightCartCount.setVisibility(View.VISIBLE);
            billing_layout.setVisibility(View.VISIBLE);
            payment_layout.setVisibility(View.VISIBLE);
            shoppingListViewRecycler.setVisibility(View.VISIBLE);
            empty_list.setVisibility(View.GONE);
        }

    }

    @Override
    public void addtoBag(int productId, int count) {


        if (!Utils.isNetworkStatusAvialable(activity)) {
            showSnackOnBottom(getString(R.string.no_net_connection));
        } else {
            right_menu_loader.setVisibility(View.VISIBLE);
            // The path is API_ADD_TO_BAG followed by productId and "/1", so product 42 gives
            // API_ADD_TO_BAG + "42/1", one unit per call.
            placeRequest(APIMethods.API_ADD_TO_BAG + productId + "/1", RightCartMenu_ShoppingBag.class, null, false,
                    false);

        }
    }

    @Override
    public void removeQtyFromBag(int productId, int count) {
        if (!Utils.isNetworkStatusAvialable(activity)) {
            showSnackOnBottom(getString(R.string.no_net_connection));
        } else {


            right_menu_loader.setVisibility(View.VISIBLE);
            // The path carries productId and count, so product 42 with count 2 gives
            // API_MULTI_REMOVE_FROM_BAG + "42/2".
            placeRequest(APIMethods.API_MULTI_REMOVE_FROM_BAG + productId + "/" + (count), RightCartMenu_ShoppingBag.class, null, false,
                    false);
        }
    }

    @Override
    public void removeProductFromBag(int productId) {
        if (!Utils.isNetworkStatusAvialable(activity)) {
            showSnackOnBottom(getString(R.string.no_net_connection));
        } else {

            right_menu_loader.setVisibility(View.VISIBLE);
            // Only productId goes in the path, for example API_REMOVE_FROM_BAG + "42".
            placeRequest(APIMethods.API_REMOVE_FROM_BAG + productId, RightCartMenu_ShoppingBag.class, null, false,
                    false);
        }
    }


    @Override
    public void onAPIResponse(Object response, String apiMethod) {

        // Both the activity's progress layout and this drawer's loader are hidden first, whatever
        // type the reply has.
        activity.hideProgressLayout();
        visibleCountCalculation();

        right_menu_loader.setVisibility(View.INVISIBLE);

        if (response instanceof RightCartMenu_ShoppingBag) {

            // A failed coupon apply shows only the server message. The stored bag and the list
            // stay as they were, so the cart the user already sees is kept.
            if (apiMethod.equals(APIMethods.API_APPLY_COUPON) && ((RightCartMenu_ShoppingBag) response).getStatus().intValue() == 400) {
                showSnackOnBottom(((RightCartMenu_ShoppingBag) response).getMessage());
            } else {


                // Every other bag reply replaces the stored bag, even one with status 400, so a
                // later checkout click checks this newest reply.
                rightCartMenu_shoppingBag = (RightCartMenu_ShoppingBag) response;


                if (rightCartMenu_shoppingBag.getStatus().intValue() == 400) {

                    // For a 400 from a non-coupon call, the empty layout is shown when items is
                    // null or when reading it throws, for example on a null cart. Coupon failures
                    // leave the list on screen.
                    if (!apiMethod.equals(APIMethods.API_APPLY_COUPON) && !apiMethod.equals(APIMethods.API_REMOVE_COUPON)) {

                        try {
                            if (rightCartMenu_shoppingBag.getCart().getItems() == null) {
                                update(0);
                            }
                        } catch (Exception e) {
                            update(0);
                        }
                    }

                    if (!Utils.isEmptyString(rightCartMenu_shoppingBag.getMessage())) {

                        showSnackOnBottom(rightCartMenu_shoppingBag.getMessage());
                    }


                } else if (rightCartMenu_shoppingBag.getStatus().intValue() == 200) {

                    // Only status 200 replies are published to JalrevelManager and redrawn. Other
                    // statuses leave the list and totals unchanged apart from the 400 handling
                    // above.
                    JalrevelManager.getInstance().setRightCartMenu(rightCartMenu_shoppingBag);

                    if (!Utils.isEmptyString(rightCartMenu_shoppingBag.getMessage())) {
                        showSnackOnBottom(rightCartMenu_shoppingBag.getMessage());
                    }

                    updateRightMenuView();


                }
            }

        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        // Any Volley error from any request clears the drawer to the empty layout, even when items
        // were shown before.
        right_menu_loader.setVisibility(View.INVISIBLE);
        activity.hideProgressLayout();
        update(0);
        showSnackOnTop("Oops! Something Went Wrong!");

    }

    /**
     * A null bag, a null cart, or null or empty items leads to update(0). Otherwise a new adapter
     * is built from the whole bag on every call, and the list, count, totals, shipping and promo
     * controls are refilled.
     */
    private void updateRightMenuView() {
        if (rightCartMenu_shoppingBag != null) {

            if (rightCartMenu_shoppingBag.getCart() != null) {

                if (rightCartMenu_shoppingBag.getCart().getItems() == null || rightCartMenu_shoppingBag.getCart().getItems().size() == 0) {
                    update(0);
                } else {

                    rightCartShoppingListAdapter = new RightCartShoppingListAdapter(this, activity,
                            rightCartMenu_shoppingBag);
                    shoppingListViewRecycler.setAdapter(rightCartShoppingListAdapter);
                    rightCartShoppingListAdapter.notifyDataSetChanged();

                    // The recycler gets a fixed height of 101dp per row, converted to pixels.
                    // Three items give 303dp, so the height follows the item count.
                    int viewHeight = (int) (Utils.pxFromDp(activity, 101f) * rightCartMenu_shoppingBag.getCart().getItems().size());

                    shoppingListViewRecycler.getLayoutParams().height = viewHeight;


                    rightCartCount.setText(Utils.decimalEliminator(rightCartMenu_shoppingBag.getCart().getItemsQty()));

                    try {

                        // The quantity goes through Utils.decimalEliminator and is parsed to an
                        // int for the static cartCount_value and the activity's badge. If parsing
                        // fails, the error is logged and the badge keeps its old value.
                        int rightCount = Integer.parseInt(Utils.decimalEliminator(rightCartMenu_shoppingBag.getCart().getItemsQty()));

                        BaseSlidingJalrevelActivity.cartCount_value = rightCount;
                        activity.updateRightCartCount(rightCount);
                    } catch (Exception e) {

                        Log.e(TAG, "RightCartUpdationError" + e);

                    }


                    try {

                        // Each money field has its own try block, so one missing or bad value
                        // falls back to "Rs.0" without stopping the fields after it.
                        String subTotal = rightCartMenu_shoppingBag.getCart().getSubtotal();

                        subtotal_value.setText("Rs." + Utils.decimalEliminator(subTotal));

                    } catch (Exception e) {

                        subtotal_value.setText("Rs.0");
                    }


                    try {

                        String discount = Utils.decimalEliminator(rightCartMenu_shoppingBag.getCart().getDiscount().toString());
                        // The discount row is hidden when the stripped value is exactly "0". An
                        // exception, such as a null discount, hides it too and sets "Rs.0".
                        if (discount.equals("0")) {
                            discount_parent.setVisibility(View.GONE);

                        } else {
                            discount_parent.setVisibility(View.VISIBLE);
                            discount_value.setText("Rs." + Utils.decimalEliminator(discount));
                        }


                    } catch (Exception e) {

                        discount_value.setText("Rs.0");

                        discount_parent.setVisibility(View.GONE);
                        Log.e("RighCartMenuExceptionUpdatingDiscount", e + "");
                    }

                    try {


                        String total;

                        // The calculated grand total is preferred. The cart's own grand total is
                        // used only when the calculated one is null.
                        if (rightCartMenu_shoppingBag.getCalculatedGrandTotal() != null) {
                            total = rightCartMenu_shoppingBag.getCalculatedGrandTotal() + "";
                        } else {
                            total = rightCartMenu_shoppingBag.getCart().getGrandTotal();
                        }

                        total_value.setText("Rs." + Utils.decimalEliminator(total));

                    } catch (Exception e) {

                        total_value.setText("Rs.0");

                    }


                    String shipping_stat = null;

                    try {


                        shipping_stat = rightCartMenu_shoppingBag.getCalculated_shipping();

                    } catch (Exception e) {
                        Log.e(TAG,e+"");
                    }


                    // The shipping row and its divider appear only for a non-null, non-empty
                    // calculated shipping value. Otherwise both are hidden and the status text
                    // becomes "FREE".
                    if ((shipping_stat != null && !shipping_stat.equals(""))) {

                        shipping_footer_view.setVisibility(View.VISIBLE);
                        shipping_parent.setVisibility(View.VISIBLE);
                        shipping_status.setText("Rs." + Utils.decimalEliminator(shipping_stat));
                        if (rightCartMenu_shoppingBag.getCalculatedGrandTotal() != null) {
                            total_value.setText("Rs." + Utils.decimalEliminator(rightCartMenu_shoppingBag.getCalculatedGrandTotal() + ""));
                        }
                    } else {

                        shipping_footer_view.setVisibility(View.GONE);
                        shipping_parent.setVisibility(View.GONE);
                        shipping_status.setText("FREE");
                    }


                    // Promo editing is possible only when loyalty data exists and is not redeemed.
                    // A null loyalty or a redeemed one locks the promo field.
                    if (rightCartMenu_shoppingBag.getLoyalty() != null) {


                        if (rightCartMenu_shoppingBag.getLoyalty().getRedeemed()) {

                            promo_code.setFocusable(false);
                            promo_code.setFocusableInTouchMode(true);
                            promo_code.setEnabled(false);


                        } else {


                            // The listener is attached again here, although init() already
                            // attached it.
                            apply_promo_code.setOnClickListener(this);

                            String coupenCode = null;

                            try {

                                // A null coupon code throws here and is only logged, which leaves
                                // coupenCode null and selects APPLY mode below.
                                coupenCode = rightCartMenu_shoppingBag.getCart().getCouponCode().toString();

                            } catch (Exception e) {

                                Log.e(TAG,e+"");
                            }



                            // With no coupon, the button reads APPLY and the field is cleared and
                            // editable, ready for a new code.
                            if (coupenCode == null ) {
                                apply_promo_code.setText(APPLY_PROMO_CODE);
                                promo_code.setText("");
                                promo_code.setFocusable(true);
                                promo_code.setFocusableInTouchMode(true);
                                promo_code.setEnabled(true);


                            } else {

                                // With a coupon applied, the button reads REMOVE and the field
                                // shows that code with editing disabled, so the next click removes
                                // it.
                                apply_promo_code.setText(REMOVE_PROMO_CODE);
                                promo_code.setText(rightCartMenu_shoppingBag.getCart().getCouponCode().toString());
                                promo_code.setFocusable(false);
                                promo_code.setFocusableInTouchMode(true);
                                promo_code.setEnabled(false);

                            }

                        }
                    } else {

                        promo_code.setFocusable(false);
                        promo_code.setFocusableInTouchMode(true);
                        promo_code.setEnabled(false);
                    }


                }

            } else {
                update(0);
            }

        } else {
            update(0);
        }

        // The loader is hidden at the end of every branch, including the update(0) paths.
        right_menu_loader.setVisibility(View.INVISIBLE);

    }
}
