/*
 * On every resume, not in onCreate, a new HomePageFragment becomes the root screen, the toolbar is
 * loaded and shown, and the shared cart count is pushed to the toolbar.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.util.Log;

import com.jalrevel.chumbakecomapp.fragments.HomePageFragment;

public class HomeActivity extends BaseSlidingJalrevelActivity {
    public static final String TAG = HomePageFragment.class.getSimpleName();


    @Override
    public void onResume() {
        super.onResume();

        showAsRootScreen(new HomePageFragment());
        loadToolBar(TAG);
        showToolBar();
        updateRightCartCount(cartCount_value);
        // An exception from building the left navigation view is logged under TAG, so the "Home
        // Screen" hit below still runs.
        try {
            manage_leftNavigationView();
        } catch (Exception error) {
            Log.e(TAG, "" + error);
        }
        screenHit("Home Screen");

    }


}
