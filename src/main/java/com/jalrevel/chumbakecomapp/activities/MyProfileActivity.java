/*
 * Shows MyProfileFragment as the root screen and calls unlockSideDrawers(false) once in onCreate.
 * Each resume loads the toolbar with a back-press key and records a "MyProfile Screen" hit.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;

import com.jalrevel.chumbakecomapp.fragments.MyProfileFragment;

public class MyProfileActivity extends BaseSlidingJalrevelActivity {
    public static final String TAG = MyProfileActivity.class.getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAsRootScreen(new MyProfileFragment());
        unlockSideDrawers(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadToolBar("BACK_PRESSMyProfileActivity");
        screenHit("MyProfile Screen");
    }
}
