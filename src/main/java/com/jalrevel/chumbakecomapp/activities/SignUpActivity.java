/*
 * Shows SignUpFragment as the root screen and hands it the "emailId" extra from the launching
 * intent, so sign-up can start from an address already entered.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;
import android.util.Log;

import com.jalrevel.chumbakecomapp.fragments.SignUpFragment;

public class SignUpActivity extends BaseSlidingJalrevelActivity {

    public static final String TAG = "SignUpActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String emailId = "";
        // If the intent has no extras, getExtras() returns null and this throws; the catch only
        // logs it, so emailId stays empty and the fragment still gets an "emailId" argument.
        try {
            emailId = getIntent().getExtras().getString("emailId");
        } catch (Exception e) {
            Log.e(LOG_TAG, "" + e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("emailId", emailId);
        SignUpFragment signUpFragment = new SignUpFragment();
        signUpFragment.setArguments(bundle);
        showAsRootScreen(signUpFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadToolBar("BACK_PRESSSignInSignUpActivity");
        hideProgressLayout();
        unlockSideDrawers(false);
    }
}
