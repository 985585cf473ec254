/*
 * Payment-success screen that inflates payment_success_frag, resets the shared cartCount_value to
 * 0, records a "Payment_Successfull" status hit and clears the shared last order confirmation. The
 * continue button and the back key both route to launchHomePage, so the user never returns to the
 * payment screens from here.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.fragments.OrderConfirmationFragment;

public class PaymentSuccessfulActivity extends BaseSlidingJalrevelActivity {
    Button continuetoHome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_success_frag);
        continuetoHome=(Button)findViewById(R.id.continue_click);
        continuetoHome.setOnClickListener(this);

        //to clear cart count
        cartCount_value = 0;

        PaymentStatusHit("Payment_Successfull");
        OrderConfirmationFragment.lastOrderConfirmation = null;
    }

    /**
     * super is not called, so back leads to a fresh home task rather than the previous payment
     * screen.
     */
    @Override
    public void onBackPressed() {
        launchHomePage();

    }

    @Override
    public void onClick(View view) {
        if(view.equals(continuetoHome)){
            launchHomePage();
        }
    }

    /********************************************************************
     * * METHOD IS USED TO START THE INTENT THE HOME PAGE
     ********************************************************************/
    private void launchHomePage(){
        // CLEAR_TASK with NEW_TASK discards the whole existing task, including the payment
        // activities, and starts HomeActivity as the only entry; HomeActivity then shows the cart
        // count reset to 0 in onCreate.
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setClass(this, HomeActivity.class);
        startActivity(i);
    }
}
