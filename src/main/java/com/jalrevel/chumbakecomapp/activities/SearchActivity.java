/*
 * Search screen that shows SearchFragment as its root on creation. Each resume loads the toolbar,
 * calls unlockSideDrawers(false) and records a "Search Screen" hit.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;

import com.jalrevel.chumbakecomapp.fragments.SearchFragment;

public class SearchActivity extends BaseSlidingJalrevelActivity {
    public static final String TAG = SearchActivity.class.getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAsRootScreen(new SearchFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadToolBar("HomePageFragmentSearchActivity");
        unlockSideDrawers(false);
        screenHit("Search Screen");
    }

    /**
     * Hides the soft keyboard whenever the screen pauses, so a keyboard opened for the search
     * field is closed when leaving.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboard();
    }
}
