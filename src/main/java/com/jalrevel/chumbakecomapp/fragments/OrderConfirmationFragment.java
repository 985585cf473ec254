/*
 * Shows the checkout summary. On creation it requests the checkout details, fills the price rows
 * and the item list from the reply, and hands itself to the list adapter as callback, so quantity
 * changes come back here, go to the bag API and are followed by a fresh checkout-details request.
 * The confirm button requests the same details again with confirmClickActive set, which sends that
 * reply down the stock-check branch of onAPIResponse instead of the display branch. The bundle is
 * shared between both branches: the display pass puts COD and discount keys, and updateBundle adds
 * amount and email just before PaymentMethodActivity is started.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.PaymentMethodActivity;
import com.jalrevel.chumbakecomapp.adapters.OrderConfirmationAdapter;
import com.jalrevel.chumbakecomapp.interfaces.OrderConfirmationListAdapterCallBack;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.bag.RightCartMenu_ShoppingBag;
import com.jalrevel.chumbakecomapp.modal.orders.OrderConfirmationModal;
import com.jalrevel.chumbakecomapp.utils.Utils;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;

public class OrderConfirmationFragment extends BaseFragment implements OrderConfirmationListAdapterCallBack {
    private static final String TAG = "OrderConfirmationFragment";
    //Last confirmation handed over to payment
    public static OrderConfirmationModal lastOrderConfirmation;
    BaseSlidingJalrevelActivity activity;
    LinearLayout billing_layout;
    LinearLayout payment_layout;
    RelativeLayout continue_shoppinig_top;
    RelativeLayout empty_list;
    RecyclerView shoppingListViewRecycler;
    TextView sub_total_price;
    TextView discount_price;
    TextView shipping_status;
    TextView total_price;
    Button confirm_order;
    /**
     * Extras for PaymentMethodActivity, created in onCreateView, so it must not be used before the
     * view exists.
     */
    Bundle bundle;
    /**
     * While true, the next OrderConfirmationModal reply is treated as a confirm check and not as a
     * screen refresh; it is cleared by that reply or by onErrorResponse.
     */
    boolean confirmClickActive = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a BaseSlidingJalrevelActivity.
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.unlockSideDrawers(false);
        activity.loadToolBar("BACK_PRESS");
    }

    @Override
    public void onPause() {
        super.onPause();
        activity.unlockSideDrawers(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's layout_ attributes are not resolved against the
        // container.
        mView = inflater.inflate(R.layout.order_confirmation_frag, null);
        // initRecycler needs mView, so it must run after the inflate.
        initRecycler();
        empty_list = (RelativeLayout) mView.findViewById(R.id.empty_list);
        payment_layout = (LinearLayout) mView.findViewById(R.id.payment_layout);
        billing_layout = (LinearLayout) mView.findViewById(R.id.billing_layout);
        confirm_order = (Button) mView.findViewById(R.id.confirm_order);
        sub_total_price = (TextView) mView.findViewById(R.id.sub_total_price);
        discount_price = (TextView) mView.findViewById(R.id.discount_price);
        shipping_status = (TextView) mView.findViewById(R.id.shipping_status);
        total_price = (TextView) mView.findViewById(R.id.total_price);
        continue_shoppinig_top = (RelativeLayout) mView.findViewById(R.id.continue_shoppinig_top);
        continue_shoppinig_top.setOnClickListener(this);
        confirm_order.setOnClickListener(this);
        //Initializing Bundle for Payment
        bundle = new Bundle();
        // confirmClickActive is still false here, so this reply fills the screen.
        placeRequest(APIMethods.API_CHECKOUT_DETAILS, OrderConfirmationModal.class, null, false);
        return mView;
    }

    private void initRecycler() {
        shoppingListViewRecycler = (RecyclerView) mView.findViewById(R.id.shopping_list);
        empty_list = (RelativeLayout) mView.findViewById(R.id.empty_list);
        shoppingListViewRecycler.setLayoutManager(new LinearLayoutManager(activity));
        shoppingListViewRecycler.setItemAnimator(new FadeInAnimator());
    }

    @Override
    public void onClick(View v) {
        if (v == confirm_order) {
            // The confirm press fetches fresh details rather than reusing the shown ones, so the
            // stock check uses the server's current state.
            if (Utils.isNetworkStatusAvialable(activity)) {
                // The flag is set before the request so the reply is routed to the stock check.
                confirmClickActive = true;
                placeRequest(APIMethods.API_CHECKOUT_DETAILS, OrderConfirmationModal.class, null, false);
            } else
                showSnackOnBottom(getString(R.string.no_net_connection));
        } else if (v == continue_shoppinig_top) {
            activity.finish();
        }
    }

    @Override
    public void update(int itemCount) {
        if (itemCount == 0) {
            billing_layout.setVisibility(View.INVISIBLE);
            payment_layout.setVisibility(View.INVISIBLE);
            Utils.crossfade(activity, empty_list, shoppingListViewRecycler);
        } else {
            billing_layout.setVisibility(View.VISIBLE);
            payment_layout.setVisibility(View.VISIBLE);
            shoppingListViewRecycler.setVisibility(View.VISIBLE);
            empty_list.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void addtoBag(int productId, int count) {
        if (!Utils.isNetworkStatusAvialable(activity)) {
            showSnackOnBottom(getString(R.string.no_net_connection));
        } else {
            // Progress stays up until onAPIResponse or onErrorResponse hides it.
            jalrevelActivity.showProgressLayout();
            placeRequest(APIMethods.API_ADD_TO_BAG + productId + "/1", RightCartMenu_ShoppingBag.class, null, false);
        }
    }

    @Override
    public void removeQtyFromBag(int productId, int count) {
        if (!Utils.isNetworkStatusAvialable(activity)) {
            showSnackOnBottom(getString(R.string.no_net_connection));
        } else {
            jalrevelActivity.showProgressLayout();
            // Both values go into the path: productId 42 with count 3 gives
            // API_MULTI_REMOVE_FROM_BAG + "42/3".
            placeRequest(APIMethods.API_MULTI_REMOVE_FROM_BAG + productId + "/" + count, RightCartMenu_ShoppingBag.class, null, false);
        }
    }

    @Override
    public void removeProductFromBag(int productId) {
        if (!Utils.isNetworkStatusAvialable(activity)) {
            showSnackOnBottom(getString(R.string.no_net_connection));
        } else {
            jalrevelActivity.showProgressLayout();
            // Removes the whole product, so only the id is sent.
            placeRequest(APIMethods.API_REMOVE_FROM_BAG + productId, RightCartMenu_ShoppingBag.class, null, false);
        }
    }

    @Override
    public void onAPIResponse(Object response, String apiMethod) {


        // Replies are told apart by their type, not by apiMethod.
        if (response instanceof OrderConfirmationModal) {
            jalrevelActivity.hideProgressLayout();
            OrderConfirmationModal orderConfirmationModal = ((OrderConfirmationModal) response);

            if (confirmClickActive) {
                // Cleared first so any later reply of this type refreshes the screen again.
                checkDisableConfirmClickAPIEvent();
                if (checkAllItemsInStock(orderConfirmationModal)) {
                    updateBundle(orderConfirmationModal);
                    launchPaymentWindow();
                    activity.updateCartAnalytics(orderConfirmationModal, "Order Confirmation Screen");
                    // Stored only after the payment activity has been started.
                    lastOrderConfirmation = orderConfirmationModal;
                } else {
                    String outOfStockErrorMessage = null;
                    try {
                        outOfStockErrorMessage = orderConfirmationModal.getMessage();
                    } catch (Exception e) {

                    }
                    // The server message is passed as the title; if it is null or empty the dialog
                    // uses "Out of Stock!" as title and "Something went wrong" as body.
                    showLongMessageDailog(outOfStockErrorMessage, "Something went wrong");
                }
            } else {

                // getStatus returns an Integer; if it is null the unboxing throws, the catch
                // swallows it and status stays 200, so the reply is displayed.
                int status = 200;
                try {
                    status = orderConfirmationModal.getStatus();
                } catch (Exception e) {

                }
                if (status == 200) {
                    //Data to the Payment Activity
                    bundle.putString("no_cod_message", orderConfirmationModal.getNoCodMessage());
                    bundle.putBoolean("cod_available", orderConfirmationModal.getCodAvailable());

                    // Not guarded, so a reply without cart details throws here.
                    String subtotal = orderConfirmationModal.getCartDetails().getCart().getSubtotal();
                    sub_total_price.setText("Rs." + Utils.decimalEliminator(subtotal));
                    // Stays "0" for the bundle if the discount is missing; the catch then shows
                    // "Rs.0".
                    String discount = "0";
                    try {
                        discount = Utils.decimalEliminator(orderConfirmationModal.getCartDetails().getCart().getDiscount().toString());
                        discount_price.setText("Rs." + Utils.decimalEliminator(discount));
                    } catch (Exception e) {
                        discount_price.setText("Rs.0");
                    }
                    bundle.putString("discount", discount);
                    String shipping_stat = null;
                    try {
                        shipping_stat = orderConfirmationModal.getCartDetails().getCalculated_shipping();
                    } catch (Exception e) {
                        shipping_stat = null;
                        Log.e(TAG, "" + e);
                    }
                    // Null, blank or "0" all show FREE; any other value shows "Rs." plus the
                    // value.
                    if (shipping_stat != null) {
                        if (shipping_stat.trim().equals("")) {
                            shipping_status.setText("FREE");
                        } else if (!shipping_stat.equals("0"))
                            shipping_status.setText("Rs." + Utils.decimalEliminator(shipping_stat));
                        else shipping_status.setText("FREE");
                    } else {
                        shipping_status.setText("FREE");
                    }

                    String grand_total = orderConfirmationModal.getCartDetails().getCalculatedGrandTotal().toString();
                    total_price.setText("Rs" + Utils.decimalEliminator(grand_total));
                    // A new adapter replaces the old one on each refresh, with this fragment as
                    // its callback.
                    OrderConfirmationAdapter orderConfirmationAdapter = new OrderConfirmationAdapter(this, activity, orderConfirmationModal);
                    shoppingListViewRecycler.setAdapter(orderConfirmationAdapter);
                    try {
                        // parseInt throws if the string is still not an integer; the catch logs it
                        // and leaves the cart badge as it was.
                        int rightCount = Integer.parseInt(Utils.decimalEliminator(orderConfirmationModal.getCartDetails().getCart().getItemsQty()));
                        // Both the shared static count and the shown badge are updated.
                        BaseSlidingJalrevelActivity.cartCount_value = rightCount;
                        activity.updateRightCartCount(rightCount);
                    } catch (Exception e) {
                        Log.e(TAG, "RightCartUpdationError" + e);
                    }
                } else if (status == 400) {
                    // An out-of-stock 400 only shows its message; otherwise any missing level of
                    // cart details, or an empty item list, switches to the empty state.
                    if (orderConfirmationModal.getAllItemsInStock() != null && !orderConfirmationModal.getAllItemsInStock()) {
                        showSnackOnBottom(orderConfirmationModal.getMessage());
                    } else if (orderConfirmationModal.getCartDetails() != null) {
                        if (orderConfirmationModal.getCartDetails().getCart() != null) {
                            if (orderConfirmationModal.getCartDetails().getCart().getItems() != null) {
                                if (orderConfirmationModal.getCartDetails().getCart().getItems().size() != 0) {
                                    // Cart still has items; the list stays as it is
                                } else
                                    update(0);
                            } else
                                update(0);
                        } else
                            update(0);
                    } else
                        update(0);
                }
            }
        }
        // A bag reply from addtoBag, removeQtyFromBag or removeProductFromBag.
        if (response instanceof RightCartMenu_ShoppingBag) {
            RightCartMenu_ShoppingBag shoppingBag = (RightCartMenu_ShoppingBag) response;
            // The progress layout stays up while the reload runs. It is hidden when the
            // reload responds, or here when the bag change failed.
            jalrevelActivity.showProgressLayout();
            if (shoppingBag.getStatus() == 200) {
                // Reloads checkout details so the totals match the changed bag.
                placeRequest(APIMethods.API_CHECKOUT_DETAILS, OrderConfirmationModal.class, null, false);
            } else {
                jalrevelActivity.hideProgressLayout();
                // A failed change with no message just hides the progress.
                if (!Utils.isEmptyString(shoppingBag.getMessage())) {
                    showSnackOnTop(shoppingBag.getMessage());
                }
            }
        }
    }

    /**
     * Overwrites the COD and discount keys set by the display pass with this reply's values; the
     * grand total and cart are not guarded, so missing cart details throw here.
     */
    private void updateBundle(OrderConfirmationModal orderConfirmationModal) {
        String payale_amount = orderConfirmationModal.getCartDetails().getCalculatedGrandTotal().toString();
        String discount = "0";
        try {
            discount = Utils.decimalEliminator(orderConfirmationModal.getCartDetails().getCart().getDiscount().toString());
        } catch (Exception e) {
        }
        bundle.putString("no_cod_message", orderConfirmationModal.getNoCodMessage());
        bundle.putBoolean("cod_available", orderConfirmationModal.getCodAvailable());
        bundle.putString("discount", discount);
        bundle.putString("amount", Utils.decimalEliminator(payale_amount));
        bundle.putString("email", orderConfirmationModal.getCartDetails().getCart().getCustomerEmail());
    }

    /**
     * The bundle is attached at launch, so updateBundle must run first.
     */
    private void launchPaymentWindow() {
        Intent mIntent = new Intent(activity, PaymentMethodActivity.class);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
        activity.hideProgressLayout();
    }

    /**
     * Returns true only when allItemsInStock is present and true; a missing flag gives false for
     * any status.
     */
    private boolean checkAllItemsInStock(OrderConfirmationModal orderConfirmationModal) {
        boolean status = false;
        if (orderConfirmationModal.getAllItemsInStock() != null) {
            status = orderConfirmationModal.getAllItemsInStock();
        } else if (orderConfirmationModal.getStatus() != null && orderConfirmationModal.getStatus() == 400) {
            status = false;
        }
        return status;
    }

    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        Log.d(LOG_TAG, apiMethod + error);
        activity.hideProgressLayout();
        showSnackOnTop("Oops! Something Went Wrong!");
        checkDisableConfirmClickAPIEvent();
    }

    private void checkDisableConfirmClickAPIEvent() {
        if (confirmClickActive)
            confirmClickActive = false;
    }

    @Override
    public void showLongMessageDailog(String title, String error) {
        // The dialog has only a Close button and is shown on the host's support fragment manager.
        title = Utils.isEmptyString(title) ? "Out of Stock!" : title;
        SimpleDialogFragment.createBuilder(activity, activity.getSupportFragmentManager())
                .setTitle(title)
                .setMessage(error)
                .setNegativeButtonText("Close")
                .show();

    }
}
