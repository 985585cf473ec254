/*
 * Hosts a web view fragment as the root screen, handing it this activity's intent extras as its
 * arguments, and records a screen hit once when created.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;

import com.jalrevel.chumbakecomapp.fragments.WebViewFragment;

public class WebViewActivity extends BaseSlidingJalrevelActivity {

    public static final String TAG = "WebViewActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(b);
        showAsRootScreen(webViewFragment);
        screenHit("Web Screen");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the toolbar is loaded with this activity's back-press key and the side
        // drawers are passed false.
        loadToolBar("BACK_PRESSWebViewActivity");
        unlockSideDrawers(false);
    }
}
