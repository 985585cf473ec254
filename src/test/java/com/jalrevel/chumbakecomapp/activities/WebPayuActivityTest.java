package com.jalrevel.chumbakecomapp.activities;

import static com.jalrevel.chumbakecomapp.activities.AddressConfirmationActivityTest.checkout;
import static com.jalrevel.chumbakecomapp.activities.AddressConfirmationActivityTest.toPayment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.jalrevel.chumbakecomapp.AppTestBase;
import com.jalrevel.chumbakecomapp.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.StoreServer;

@Config(shadows = WebPayuActivityTest.PostingWebView.class)
public class WebPayuActivityTest extends AppTestBase {

    /** Robolectric's web view keeps no record of a post: this one keeps the URL and body the app posts. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String url;
        byte[] body;

        @Implementation
        protected void postUrl(String url, byte[] body) {
            this.url = url;
            this.body = body;
        }
    }

    /** The PayU screen of a signed-in user with two mugs in the bag and a Mumbai address. */
    private static WebPayuActivity payU(String email) {
        PaymentMethodActivity payment = toPayment(checkout(email), "400001");
        payment.findViewById(R.id.payu_click).performClick();
        return next(payment, WebPayuActivity.class);
    }

    /**
     * Under Robolectric the web view loads nothing, so the test plays its part as a browser would: it posts the
     * body the app gave postUrl to the app's URL, sending only the cookie the app put in the web view's cookie
     * jar (its session cookie), lets the connection follow the stand-in's redirect, and hands the final URL to
     * the app's WebViewClient.onPageFinished.
     */
    private static void browse(WebPayuActivity payu) throws Exception {
        WebView web = (WebView) payu.findViewById(R.id.web_view_forpayment);
        PostingWebView view = Shadow.extract(web);
        CookieHandler appJar = CookieHandler.getDefault();
        CookieHandler.setDefault(null); // the web view has its own cookie jar
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(view.url).openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            post.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(view.url));
            post.getOutputStream().write(view.body);
            assertEquals(200, post.getResponseCode());
            view.getWebViewClient().onPageFinished(web, post.getURL().toString());
        } finally {
            CookieHandler.setDefault(appJar);
        }
    }

    @Test
    public void unpaidPaymentEndsOnTheFailureScreen() throws Exception {
        WebPayuActivity payu = payU("unpaid@example.com");
        browse(payu);
        assertEquals(PaymentFailedActivity.class.getName(), waitForNext(payu).getComponent().getClassName());
        assertTrue(payu.isFinishing());
        StoreServer.Account account = server.account("unpaid@example.com");
        assertTrue(account.orders.isEmpty());
        assertEquals(2, account.cart.lines.size());
    }

    @Test
    public void paymentTheStandInMarkedPaidEndsOnTheSuccessScreen() throws Exception {
        WebPayuActivity payu = payU("paid@example.com");
        server.markPaymentPaid();
        browse(payu);
        assertEquals(PaymentSuccessfulActivity.class.getName(), waitForNext(payu).getComponent().getClassName());
        StoreServer.Account account = server.account("paid@example.com");
        assertEquals("Processing", account.orders.get(0).status);
        assertTrue(account.cart.lines.isEmpty());
    }
}
