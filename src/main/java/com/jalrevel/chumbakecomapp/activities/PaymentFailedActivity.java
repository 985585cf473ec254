/*
 * Payment-failure screen that inflates payment_failure_frag, records a "Payment_Failed" status hit
 * and clears the shared OrderConfirmationFragment.lastOrderConfirmation. The try-again button, the
 * back icon and the system back key all simply finish the activity.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.fragments.OrderConfirmationFragment;

public class PaymentFailedActivity extends BaseSlidingJalrevelActivity {

    Button try_again_click;
    ImageView back_buttonx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_failure_frag);

        try_again_click = (Button) findViewById(R.id.try_again_click);
        try_again_click.setOnClickListener(this);

        back_buttonx = (ImageView) findViewById(R.id.back_buttonx);
        back_buttonx.setOnClickListener(this);

        PaymentStatusHit("Payment_Failed");
        // Clearing the static order snapshot means a later COD success in PaymentMethodActivity
        // skips the reserved-order-id and analytics update until a new confirmation is stored.
        OrderConfirmationFragment.lastOrderConfirmation = null;
    }


    /**
     * Calls finish() directly instead of super, so any back handling in the base class is
     * bypassed.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == try_again_click || v == back_buttonx) {
            /********************************************************************
             * * METHOD IS USED TO PUSH THE SOURCE SCREEN IMMEDIATE BACK
             ********************************************************************/
            finish();
        }
    }
}
