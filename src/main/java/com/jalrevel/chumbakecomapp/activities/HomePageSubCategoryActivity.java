/*
 * Category screen that passes the "URL" extra it was started with to a HomePageSubCategoryFragment
 * shown as its root. Each resume shows the toolbar, calls unlockSideDrawers(true), builds the left
 * navigation view and records a "Category Screen" hit.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;

import com.jalrevel.chumbakecomapp.fragments.HomePageSubCategoryFragment;

public class HomePageSubCategoryActivity extends BaseSlidingJalrevelActivity {

    String basic_url;

    @Override
    protected void onResume() {
        super.onResume();
        loadToolBar("HomePageSubCategoryFragment");
        showToolBar();
        unlockSideDrawers(true);
        manage_leftNavigationView();
        screenHit("Category Screen");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is dereferenced directly, so the launching Intent must carry extras; the URL
        // is copied under the same "URL" key into the fragment's arguments.
        Bundle bundle = new Bundle();
        bundle.putString("URL", getIntent().getExtras().getString("URL"));
        HomePageSubCategoryFragment homePageSubCategoryFragment = new HomePageSubCategoryFragment();
        homePageSubCategoryFragment.setArguments(bundle);
        showAsRootScreen(homePageSubCategoryFragment);
    }
}
