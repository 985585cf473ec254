/*
 * Hosts AddressConfirmationFagment as the root screen when created, and on every resume loads the
 * toolbar with a back-press key and calls unlockSideDrawers(false).
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;

import com.jalrevel.chumbakecomapp.fragments.AddressConfirmationFagment;

public class AddressConfirmationActivity extends BaseSlidingJalrevelActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAsRootScreen(new AddressConfirmationFagment());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadToolBar("BACK_PRESSAddressConfirmationActivity");
        unlockSideDrawers(false);
    }
}
