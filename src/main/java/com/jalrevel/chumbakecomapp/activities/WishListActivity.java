/*
 * Shows the wish list fragment as the root screen. Each resume loads the toolbar with this
 * activity's back-press key, passes false to unlockSideDrawers and records a screen hit. Each
 * pause passes true again.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;

import com.jalrevel.chumbakecomapp.fragments.WishListFragment;

public class WishListActivity extends BaseSlidingJalrevelActivity {

    public static final String TAG = "WishListActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAsRootScreen(new WishListFragment());

    }

    @Override
    public void onResume() {
        super.onResume();
        loadToolBar("BACK_PRESSWishListActivity");
        unlockSideDrawers(false);
        // Counted on resume, so coming back to the list records another hit.
        screenHit("Wishlist Screen");
    }

    @Override
    protected void onPause() {
        super.onPause();
        unlockSideDrawers(true);
    }
}
