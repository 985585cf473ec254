/*
 * Shows EmailLoginFragment as the root screen on creation; each resume loads the toolbar with a
 * back-press key, hides the progress layout and calls unlockSideDrawers(false).
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;

import com.jalrevel.chumbakecomapp.fragments.EmailLoginFragment;

public class EmailLoginActivity extends BaseSlidingJalrevelActivity {
    public static final String TAG = "EmaiLoginActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAsRootScreen(new EmailLoginFragment());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadToolBar("BACK_PRESSSignInEmaiLoginActivity");
        hideProgressLayout();
        unlockSideDrawers(false);
    }
}
