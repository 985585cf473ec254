/*
 * Shows a payment page in a WebView. It first copies the app's stored session cookie into the
 * WebView's cookie store, then posts the payment-mode form to the prepaid checkout URL and checks
 * each finished page. A URL containing the success path opens the success screen. A URL containing
 * the failure or cancel path opens the failed screen. Both cases record analytics for the last
 * order confirmation and close this activity. Back presses are held back with a warning until the
 * third one.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.fragments.OrderConfirmationFragment;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.server.JalrevelRequestManager;

import java.net.HttpCookie;

import org.apache.http.util.EncodingUtils;

public class WebPayuActivity extends BaseSlidingJalrevelActivity {

    private WebView mWebview;
    RelativeLayout progressLoader;
    BaseSlidingJalrevelActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_webpayu);
        mWebview = (WebView) findViewById(R.id.web_view_forpayment);
        progressLoader = (RelativeLayout) findViewById(R.id.progressLoader);

        mWebview.getSettings().setJavaScriptEnabled(true);
        HttpCookie cookies = JalrevelRequestManager.cookie;
        /*If Cookies active*/
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // With no stored cookie the page loads without that session; otherwise old session cookies
        // are dropped and the one cookie is rebuilt as name=value; domain=... for the active URL.
        if (cookies != null) {
            cookieManager.removeSessionCookie();
            String cookieString = cookies.getName() + "=" + cookies.getValue() + "; domain=" + cookies.getDomain();
            cookieManager.setCookie(JalrevelRequestManager.ACTIVE_URL, cookieString);
            // Pushes the cookie to storage before the POST below is sent, so the request carries
            // it.
            CookieSyncManager.getInstance().sync();
        }
        mWebview.setWebViewClient(new myWebViewClient());
        String paymendmode = "payu=1";
        String url = APIMethods.API_PAYU_CHECKOUT_ORDER_PREPAID_WEB;
        // postUrl sends the form as a POST body, encoded as UTF-8 bytes.
        mWebview.postUrl(url, EncodingUtils.getBytes(paymendmode, "UTF-8"));

    }

    @Override
    public void showProgressLayout() {
        progressLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressLayout() {
        progressLoader.setVisibility(View.GONE);
    }

    /**
     * Starts at 1: presses one and two show the warning and raise it to 3, so only the third press
     * reaches the normal back handling.
     */
    int warningBackCount = 1;

    @Override
    public void onBackPressed() {
        if (warningBackCount <= 2) {
            showSnackOnBottom("Pressing Back will Exit Transaction");
            warningBackCount++;
        } else {
            super.onBackPressed();
        }
    }

    public class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation stays inside this WebView instead of an outside browser, so
            // onPageFinished sees the redirects that carry the payment result.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgressLayout();

            // Substring checks, so a result path matches wherever it sits in the URL; success is
            // tested first.
            if (url.contains(APIMethods.API_PAYU_CHECKOUT_ORDER_PREPAID_WEB_SUCESS)) {
                updateCartAnalytics(OrderConfirmationFragment.lastOrderConfirmation, "Web ScreenPayment_Successfull");

                startActivity(new Intent(WebPayuActivity.this, PaymentSuccessfulActivity.class));
                // Closing the payment page means back from the result screen does not return to
                // it.
                finish();

            } else if (url.contains(APIMethods.API_PAYU_CHECKOUT_ORDER_PREPAID_WEB_FAILURE) || url.contains(APIMethods.API_PAYU_CHECKOUT_ORDER_PREPAID_WEB_CANCEL)) {
                updateCartAnalytics(OrderConfirmationFragment.lastOrderConfirmation, "Web ScreenPayment_Failed");

                startActivity(new Intent(WebPayuActivity.this, PaymentFailedActivity.class));
                finish();

            }
        }
    }
}
