/*
 * Places ForogtPasswordFragment as the root screen on creation; every resume loads the toolbar
 * with its back-press key, hides the progress layout and calls unlockSideDrawers(false), and TAG
 * comes from the class's simple name.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;

import com.jalrevel.chumbakecomapp.fragments.ForogtPasswordFragment;

public class ForgotPasswordActivity extends BaseSlidingJalrevelActivity {
    public static final String TAG = ForgotPasswordActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAsRootScreen(new ForogtPasswordFragment());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadToolBar("BACK_PRESSSignInForgotPasswordActivity");
        hideProgressLayout();
        unlockSideDrawers(false);
    }
}
