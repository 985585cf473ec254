/*
 * Payment-method chooser reached with extras for COD availability, the refusal message, the bill
 * amount and the discount. Cash on delivery places API_CHECKOUT_COD_ORDER and sets
 * procesing_request, which blocks both back routes until onAPIResponse or onErrorResponse clears
 * it. A 200 reply with no stock error stamps the order id on the shared last order confirmation,
 * sends cart analytics and opens PaymentSuccessfulActivity. Net banking instead opens
 * WebPayuActivity without any request from this screen.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.fragments.OrderConfirmationFragment;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.orders.OrderConfirmationModal;
import com.jalrevel.chumbakecomapp.modal.payment.payu_payment.CodPaymentModal;
import com.jalrevel.chumbakecomapp.utils.Utils;
import com.nispok.snackbar.Snackbar;

public class PaymentMethodActivity extends BaseSlidingJalrevelActivity {
    Button cod_button_click ;
    ImageView back_buttonx;
    RelativeLayout progress_bar ;
    TextView progress_bar_text;

    Button payu_click;
    Intent  intent ;
    String txnId;

    /**
     * These four fields come from the intent extras "cod_available", "no_cod_message", "amount"
     * and "discount" in onCreate.
     */
    public boolean is_cod_available;
    public String no_cod_message;
    public String user_amount;
    public String discount_amount;
    TextView paymentAmountMessage;

    /**
     * True from the moment the COD request is placed until a response or error arrives; while it
     * is true the back icon and the back key only show a wait snack.
     */
    boolean procesing_request = false ;
    private static  final String LOG_TAG = "WebPayuActivity" ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_method_activity);

        is_cod_available = getIntent().getExtras().getBoolean("cod_available")  ;
        no_cod_message    = getIntent().getExtras().getString("no_cod_message")  ;
        user_amount       = getIntent().getExtras().getString("amount")          ;
        discount_amount   = getIntent().getExtras().getString("discount")        ;


        cod_button_click = (Button) findViewById(R.id.cod_button_click)  ;
        progress_bar = (RelativeLayout) findViewById(R.id.progress_bar)  ;
        progress_bar_text= (TextView) findViewById(R.id.textView36)  ;
        back_buttonx = (ImageView) findViewById(R.id.back_buttonx)  ;
        paymentAmountMessage = (TextView) findViewById(R.id.textView32)  ;
        updatePaymentAmountMessage(user_amount, discount_amount);
        cod_button_click.setOnClickListener(this);
        back_buttonx.setOnClickListener(this); ;
        payu_click = (Button) findViewById(R.id.payu_click);
        payu_click.setOnClickListener(this);

    }

    /**
     * Builds the bill line and appends the savings line only for a non-zero discount. For example,
     * amount "500" and discount "50" give "Your Bill amount is Rs. 500.You have saved Rs.50",
     * while a discount of "0" gives just "Your Bill amount is Rs. 500.".
     */
    private void updatePaymentAmountMessage(String user_amount, String discount_amount) {
        String amountMessage = "Your Bill amount is Rs. "+user_amount+".";
        String discountMessage =  "You have saved Rs." + discount_amount;

        String paymentMessage = amountMessage;
        // equalsIgnoreCase runs before the empty check, so discount_amount is dereferenced first.
        if(!discount_amount.equalsIgnoreCase("0") && !Utils.isEmptyString(discount_amount)) {
            paymentMessage = amountMessage + discountMessage;
        }
        paymentAmountMessage.setText(paymentMessage);
    }

    /**
     * The back-icon check is not followed by a return, so a back tap also reaches the network
     * check below and, when offline, shows the no-connection snack.
     */
    @Override
    public void onClick(View v) {

        if( v == back_buttonx ){

            if(procesing_request == false){
                finish();
            }else{
                showSnackOnBottom("Please wait,, processing");
            }
        }

        if(Utils.isNetworkStatusAvialable(this)){

            if(v==cod_button_click){
                // When COD is unavailable, the message from the "no_cod_message" extra is shown
                // instead of placing any request.
                if(is_cod_available == true ){
                    /********************************************************************
                     * * METHOD IS USED TO START CASH ON DEVLIVERY CHECKOUT SERVICE
                     ********************************************************************/
                    callCodPaymentApi();
                    PaymentMethodHit("Cash_On_Delivery");
                }else{
                    Log.d(LOG_TAG , "no_cod_message");
                    showSnackOnBottom(no_cod_message);
                    Log.d(LOG_TAG , no_cod_message);
                }
            }else if(v == payu_click ) {

                /********************************************************************
                 * * METHOD IS USED TO HIDE THE PROGRESS LAYOUT
                 ********************************************************************/
                hideProgressLayout();
                /********************************************************************
                 * * METHOD IS USED TO OPEN THE VIEW
                 ********************************************************************/
                startActivity(new Intent(this , WebPayuActivity.class));

                PaymentMethodHit("Net_Banking");

            }
        }else{
            showSnackOnBottom(getString(R.string.no_net_connection));
        }

    }
    /**
     * Checks the network again on its own, then shows the progress overlay and a do-not-go-back
     * snack before sending the request.
     */
    private void callCodPaymentApi() {
        Log.d(LOG_TAG , "API_CHECKOUT_COD_ORDER");
        if (Utils.isNetworkStatusAvialable(PaymentMethodActivity.this)) {

            showProgressLayout();
            /********************************************************************
             * * METHOD IS USED TO SHOW CUSTOM SNACK TO NOTIFY THE USE
             ********************************************************************/
            showSnackOnBottom("Payment is active, dont press back button");
            placeRequest(APIMethods.API_CHECKOUT_COD_ORDER, CodPaymentModal.class, null, false);
            // The flag is set only after placeRequest returns and only on the online path, so an
            // offline attempt leaves back navigation open.
            procesing_request = true ;
        } else {
            showSnackOnBottom(getString(R.string.no_net_connection));
        }
    }

    /**
     * All error logging and the progress hide happen for every response. Only CodPaymentModal
     * replies are examined, and procesing_request is cleared at the end whatever the response
     * type.
     */
    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        Log.e(LOG_TAG, response + apiMethod);
        hideProgressLayout();
        if (response instanceof CodPaymentModal) {
            CodPaymentModal codPaymentModal = (CodPaymentModal) response;
            // getStatus() is unboxed for the == comparison with 200; the 400 branch compares with
            // equals instead.
            if (codPaymentModal.getStatus() == 200) {

                if(Utils.isEmptyString(codPaymentModal.getStockErrorMessage())){
                    // The reserved order id is set as a string built from getOrderId(), such as ""
                    // + 1234 giving "1234", before the cart analytics are tagged "Payment Mode
                    // Screen".
                    if(OrderConfirmationFragment.lastOrderConfirmation != null){
                        OrderConfirmationModal orderConfirmationModal = OrderConfirmationFragment.lastOrderConfirmation;
                        orderConfirmationModal.getCartDetails().getCart()
                                .setReservedOrderId(""+codPaymentModal.getOrderId());
                        updateCartAnalytics(orderConfirmationModal, "Payment Mode Screen");
                    }

                    Intent successful_page = new Intent(PaymentMethodActivity.this, PaymentSuccessfulActivity.class);
                    startActivity(successful_page);

                    showSnackOnBottom(codPaymentModal.getMessage());
                }else{
                    showSnackOnBottom(codPaymentModal.getStockErrorMessage());
                }
            } else if (codPaymentModal.getStatus().equals(400)) {
                // The server message becomes the dialog title and "Something went wrong" the body;
                // an empty message makes showLongMessageDailog use "Out of Stock!" as the title.
                showLongMessageDailog(codPaymentModal.getMessage(), "Something went wrong");
            } else {
                showSnackOnBottom(codPaymentModal.getMessage());
            }
        }
        procesing_request = false ;
    }

    /**
     * super is not called; the flag is cleared first so the user can leave after a failed request.
     */
    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        procesing_request = false ;
        Log.e(LOG_TAG, error + apiMethod);
        hideProgressLayout();
        showSnackOnBottom("Something went wrong, retry");
    }

    /**
     * Overrides the base versions so progress calls, including those made from base code, act on
     * this layout's own progress_bar and its "Processing" label.
     */
    @Override
    public void showProgressLayout() {
        progress_bar.setVisibility(View.VISIBLE) ;
        progress_bar_text.setText("Processing");
    }

    @Override
    public void hideProgressLayout() {
        progress_bar.setVisibility(View.GONE) ;
    }

        /**
         * Mirrors the back-icon rule in onClick, letting the system back key go to super only when
         * no COD request is outstanding.
         */
        @Override
    public void onBackPressed() {

            if(procesing_request == true){
                showSnackOnBottom("Please wait,, processing");
            }else{
                super.onBackPressed();
            }
    }

    /********************************************************************
     * * METHOD IS USED TO SHOW CUSTOM SNACK ON SCREEN WITH SPECIFIC POSTION
     ********************************************************************/
    @Override
    public void showSnackOnBottom(String snackMessage) {
        // Every snack from this screen, including those raised through the base class, is placed
        // at the bottom through Utils.showSnack.
        Utils.showSnack(this, snackMessage, Snackbar.SnackbarPosition.BOTTOM);
    }


    /********************************************************************
     * * METHOD IS USED TO SHOW THE LONG MESSAGE DAILOG
     ********************************************************************/
    public void showLongMessageDailog( String title , String error ){
        // A title that Utils.isEmptyString treats as empty falls back to "Out of Stock!"; the
        // dialog has only a "Close" negative button.
        if(Utils.isEmptyString(title)){
            title = "Out of Stock!";
        }
        SimpleDialogFragment.createBuilder(PaymentMethodActivity.this, getSupportFragmentManager())
                .setTitle( title )
                .setMessage(error)
                .setNegativeButtonText("Close")
                .show();
    }
}
