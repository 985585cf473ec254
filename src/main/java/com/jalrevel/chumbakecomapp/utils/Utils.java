/*
 * Gathers stateless static helpers that the screens call directly: input checks, text and date
 * reshaping, pixel math, snackbars and image loading. The media helpers read URL prefixes that
 * SessionManager holds from start-up data, and loadImage queues its requests on the shared
 * JalrevelRequestManager queue, so both need those singletons ready.
 */
package com.jalrevel.chumbakecomapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.staticAppStartup.MEDIAURLS;
import com.jalrevel.chumbakecomapp.server.JalrevelRequestManager;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Static helpers shared by the screens: text checks, formatting, snacks, media URLs and image
 * loading through the app's Volley queue.
 */
public class Utils {

    /**
     * Blank counts as empty: null, "" and "   " all return true.
     */
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * True when the address is a valid email id.
     */
    public static boolean isValidEmailId(String email) {
        // The part after @ must end in a dot and two or more letters; text with no @ or with
        // spaces fails.
        return email != null && email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    }

    public static boolean isValidPhoneNumber(String phone) {
        // Exactly ten digits are required, with no spaces, signs or country code; an 11-digit
        // number fails.
        return phone != null && phone.matches("\\d{10}");
    }

    public static boolean isNetworkStatusAvialable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showSnack(Activity activity, String message) {
        showSnack(activity, message, Snackbar.SnackbarPosition.BOTTOM);
    }

    public static void showSnack(Activity activity, String message, Snackbar.SnackbarPosition position) {
        SnackbarManager.show(Snackbar.with(activity).text(message).position(position), activity);
    }

    /**
     * Drops the decimal part of a number given as text: "3.0" becomes "3".
     */
    public static String decimalEliminator(String value) {
        // Truncates rather than rounds: "3.99" gives "3". Text with no dot comes back unchanged,
        // and null throws.
        int dot = value.indexOf('.');
        return dot < 0 ? value : value.substring(0, dot);
    }

    public static String appendZero(String value) {
        // Pads a single character to two, so "7" becomes "07"; longer or empty text is returned as
        // it is.
        return value.length() == 1 ? "0" + value : value;
    }

    /**
     * Turns a server date (yyyy-MM-dd, time optional) into dd/MM/yyyy; other text is returned as
     * it is.
     */
    public static String dobDateFormat(String date) {
        try {
            // parse reads only a leading yyyy-MM-dd, so a trailing time part is ignored. The
            // parser is lenient by default, so an out-of-range month or day rolls over instead of
            // failing.
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(
                    new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float pxFromDp(Context context, float dp) {
        // For example, 8 dp at a density of 2.0 gives 16 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Product image prefix for a size (small, medium, large); defaultAspect picks the aspect code 0
     * (portrait) variant, otherwise the square one of code 1.
     */
    public static String getMediaUrl(Context context, String imageType, boolean defaultAspect) {
        MEDIAURLS urls = mediaUrls(context);
        // Any other imageType, null included, falls through to the smallest pair; calling equals
        // on the literal keeps null from throwing.
        if ("large".equals(imageType))
            return defaultAspect ? urls.getPRODUCTIMAGE840x1260() : urls.getPRODUCTIMAGE840x840();
        if ("medium".equals(imageType))
            return defaultAspect ? urls.getPRODUCTSMALLIMAGE440x660() : urls.getPRODUCTSMALLIMAGE440x440();
        return defaultAspect ? urls.getPRODUCTSMALLIMAGE220x330() : urls.getPRODUCTSMALLIMAGE220x220();
    }

    /**
     * Thumbnail prefix for an image aspect code: "1" is square, anything else portrait.
     */
    public static String getDefaultIconMediaUrl(Context context, String aspectCode) {
        MEDIAURLS urls = mediaUrls(context);
        // A null or unknown code gets the portrait thumbnail.
        return "1".equals(aspectCode) ? urls.getPRODUCTTHUMBNAIL110x110() : urls.getPRODUCTTHUMBNAIL74x110();
    }

    private static MEDIAURLS mediaUrls(Context context) {
        // Chains straight through the stored start-up data, so call it only after that data has
        // been loaded.
        return SessionManager.getInstance(context).getCommonURLData().getMEDIAURLS();
    }

    public static void loadImage(Context context, final ImageView imageView, String url) {
        // A blank URL leaves the view untouched, so any earlier image stays.
        if (isEmptyString(url))
            return;
        // A maximum width and height of 0 let Volley decode at full size, and RGB_565 uses two
        // bytes a pixel and drops transparency. Failures are ignored, so the view keeps what it
        // showed.
        JalrevelRequestManager.getInstance(context).getRequestQueue().add(new ImageRequest(url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        // Volley delivers this on the main thread, so touching the view here is
                        // allowed.
                        imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(), bitmap));
                    }
                }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }));
    }

    public static void loadMediaUrl(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    /**
     * Gives a list inside a scroll view the full height of its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return;
        // Rows are measured no wider than the list and at their natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three 48 px rows with 2 px dividers give
        // 148. Math.max keeps an empty adapter at 0.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Fades the first view in and the second one out.
     */
    public static void crossfade(Context context, View show, final View hide) {
        int duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Starting from transparent before becoming visible keeps the shown view from flashing at
        // full opacity.
        show.setAlpha(0f);
        show.setVisibility(View.VISIBLE);
        show.animate().alpha(1f).setDuration(duration);
        // GONE is set only once the fade ends, so the hidden view stops taking layout space
        // without cutting the fade short.
        hide.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                hide.setVisibility(View.GONE);
            }
        });
    }

    public static CirclePageIndicator customizeIndicator(CirclePageIndicator indicator, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The radius is 4 dp in pixels, so 12 at density 3. The same indicator is returned for
        // chaining.
        indicator.setRadius(4 * density);
        indicator.setFillColor(Color.DKGRAY);
        indicator.setPageColor(Color.LTGRAY);
        indicator.setStrokeColor(Color.DKGRAY);
        return indicator;
    }
}
