package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;

/**
 * <b>WebViewFragment</b>
 */


public class WebViewFragment extends BaseFragment {

    /**
     * Constants
     */
    public static final String TAG = "WebViewActivity";
    WebView webView;
    BaseSlidingJalrevelActivity jalrevelActivity;

    /**
     * URL String from Previous page
     */
    String URL;

    /**
     * onAttach
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        jalrevelActivity = (BaseSlidingJalrevelActivity) activity;
    }


    @Override
    public void onResume() {
        super.onResume();
        jalrevelActivity.loadToolBar("BACK_PRESS" + TAG);
    }

    /**
     * onCreateView : initialisations here 								<p>
     * 1. Initialise the view from XML 								<br>
     * 2. Load the URL in the WebView										<br>
     * </p>
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /**
         * Receive URL string from Previous Page
         */
        URL = getArguments().getString("URL");

        mView = inflater.inflate(R.layout.frag_webview, null);

        // The spinner is hidden in onPageFinished, or at once when URL is null and nothing loads.
        jalrevelActivity.showProgressLayout();

        webView = (WebView) mView.findViewById(R.id.webview);
        // JavaScript is enabled for every page this view loads, including any links followed from
        // the given URL.
        webView.getSettings().setJavaScriptEnabled(true);


        if (URL != null) {
            webView.loadUrl(URL);
        } else {
            jalrevelActivity.hideProgressLayout();
        }
        // The client is set after loadUrl is called; this still works because the page load runs
        // asynchronously.
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                jalrevelActivity.hideProgressLayout();
            }
        });
        return mView;
    }
}
