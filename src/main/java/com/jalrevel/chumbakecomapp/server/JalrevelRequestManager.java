/*
 * Wraps one Volley RequestQueue behind a lazily created singleton. It picks the live or staging
 * base URL once per construction and pushes it into APIMethods. It turns an API method name plus
 * parameters into a GsonRequest: GET parameters are URL-encoded onto the query string, and the
 * parameter map is also handed to GsonRequest. Every request is tagged "Jalrevel" so cancelAll can
 * drop them together. Results come back through an IQListener that forwards them to the request's
 * source listener along with the API method name.
 */
package com.jalrevel.chumbakecomapp.server;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.jalrevel.chumbakecomapp.interfaces.ServerCallback;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.utils.PersistentCookieStore;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JalrevelRequestManager<T> {
	public static JalrevelRequestManager instance;
	private Context mCtx;
	/**
	 * Set only in getInstance. addToRequestQueue builds the cookie store from it, so it is null
	 * until getInstance has run.
	 */
	private static Context mContextz ;
	private RequestQueue mRequestQueue;
	/**
	 * A compile-time constant, so while it is true the constructor always takes the live branch.
	 */
	public static final boolean IS_LIVE = true;
	private String baseFeedURL;
	/**
	 * Static and shared by every instance; after each addToRequestQueue call it holds the last
	 * cookie found in the store.
	 */
	public static HttpCookie cookie = null;
	public static String TEST_BASEFEED_URL = APIMethods.APP_API_STAGGING_URL;
	public static String LIVE_BASEFEED_URL = APIMethods.APP_API_LIVE_URL;
	/**
	 * Static, and overwritten with the chosen base URL each time a manager is constructed.
	 */
	public static String ACTIVE_URL = "";

	private ArrayList<GsonRequest<T>> requestArr = new ArrayList<GsonRequest<T>>();
	protected String LOG_TAG = "Jalrevel URL CHECK";
	protected GsonRequest<T> backLogRequest;

	/**
	 * Adds overloads that also receive the originating GsonRequest. The single-argument onResponse
	 * is empty in createSuccessListener, so only the two-argument forms reach callers.
	 */
	public interface IQListener<T> extends Response.Listener<T> {
		public void onResponse(T response, GsonRequest<T> source);

		public void onErrorResponse(VolleyError vError, GsonRequest<T> source);
	}

	public JalrevelRequestManager(Context context) {
		mCtx = context;
		// mCtx must be set first because getRequestQueue creates the queue from it.
		mRequestQueue = getRequestQueue();

		// changing the feed url from test to live mode.
		baseFeedURL = "";
		if (IS_LIVE) {
			baseFeedURL = LIVE_BASEFEED_URL;
			ACTIVE_URL=LIVE_BASEFEED_URL;
		} else {
			baseFeedURL = TEST_BASEFEED_URL;
			ACTIVE_URL=TEST_BASEFEED_URL;
		}
		APIMethods.update(ACTIVE_URL);

	}

	/**
	 * Only the application context of the first context passed is kept; later calls return the
	 * existing instance and ignore their argument.
	 */
	public static JalrevelRequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new JalrevelRequestManager(context.getApplicationContext());
			mContextz=context.getApplicationContext();
		}
		return instance;
	}

	/**
	 * Created on first use from the application context; the constructor calls this, so the queue
	 * exists once construction finishes.
	 */
	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mCtx.getApplicationContext());
		}
		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		// A new CookieManager over a PersistentCookieStore is built and installed as the
		// process-wide default on every call, replacing the previous one.
		CookieManager cookieManager = new  CookieManager( new  PersistentCookieStore(mContextz), CookiePolicy.ACCEPT_ORIGINAL_SERVER );
		 CookieHandler.setDefault( cookieManager );
		getRequestQueue().add(req);
		
		// The request has only been queued at this point. The loop leaves cookie pointing at the
		// last stored cookie, and an empty store keeps the previous value.
		if(cookieManager.getCookieStore().getCookies() != null){
			List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
			for (int i = 0; i < cookies.size(); i++) {
				cookie = cookies.get(i);
			}
		}
		
		
		
	}

	/**
	 * Method for placing API Requests
	 * 
	 * @param methodName
	 *            : API method to be executed
	 * @param listener
	 * @param feedParams
	 * @param isPost
	 *            : set true if calling Post request
	 */
	public void placeRequest(String methodName, Class<T> clazz, ServerCallback<T> listener, HashMap<String, String> feedParams, boolean isPost) {
		String feedurl;
		// An "http:" or "https:" method name is an absolute URL and is used as it is.
		if (methodName.startsWith("http:") || methodName.startsWith("https:")) {
			feedurl = methodName;
		} else {
			// The name is appended with no separator added, so a base B and "cart" give B +
			// "cart".
			feedurl = baseFeedURL.concat(methodName);
		}

		if (!isPost) {
			if (feedParams != null && feedParams.size() > 0) {
				for (String name : feedParams.keySet()) {
					try {
						// The first parameter gets "?" unless the URL already has one, and later
						// ones get "&". For example, {q: "a b"} becomes "?q=a+b". Order follows
						// HashMap iteration, so it is not fixed. If encoding throws, for example
						// on a null value, the separator is already appended and the error is only
						// logged.
						feedurl += feedurl.contains("?") ? "&" : "?";
						feedurl += (name + "=" + URLEncoder.encode(feedParams.get(name), "UTF-8"));
					} catch (Exception e) {
						Log.e(LOG_TAG, "Jalrevel Request Manager " + e);
					}
				}
			}
		}
		// Spaces left in a GET URL, such as those in the method name, become %20; POST URLs are
		// not changed.
		if (!isPost)
			feedurl = feedurl.replace(" ", "%20");

		feedurl = feedurl.trim();

		// Sets a process-wide system property that turns off HTTP keep-alive, again on every
		// request.
		System.setProperty("http.keepAlive", "false");
		Log.i(LOG_TAG, feedurl);
		// The method name is passed along so callbacks can report which API answered.
		GsonRequest<T> jsObjRequest = new GsonRequest<T>( isPost ? Request.Method.POST : Request.Method.GET, feedurl, methodName, clazz, feedParams, listener, createSuccessListener(),
				createErrorListener());
		jsObjRequest.setTag("Jalrevel");
		jsObjRequest.setShouldCache(true);
		// A 30-second timeout with up to 2 retries. With the default backoff multiplier of 1,
		// Volley doubles the timeout on each retry: 30, then 60, then 120 seconds.
		int socketTimeout = 30000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsObjRequest.setRetryPolicy(policy);
		addToRequestQueue(jsObjRequest);
	}

	private IQListener<T> createSuccessListener() {
		return new IQListener<T>() {
			@Override
			public void onResponse(T response, GsonRequest<T> source) {
				try {
					Log.i(LOG_TAG, "onResponse called");
					// Exceptions thrown by the caller's callback are caught and printed, so they
					// do not propagate into Volley's delivery.
					source.getSourceListener().onAPIResponse(response, source.getApiMethodName());

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onErrorResponse(VolleyError vError, GsonRequest<T> source) {
				try {
					Log.i(LOG_TAG, "onErrorResponse called " + vError.getMessage());
					if (vError instanceof NoConnectionError) {
					}
					// Every error, including NoConnectionError, is forwarded the same way with the
					// API method name.
					source.getSourceListener().onErrorResponse(vError, source.getApiMethodName());;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onResponse(T response) {
			}
		};
	}

	/**
	 * Both methods are empty, so errors reach callers only through IQListener.onErrorResponse.
	 */
	private com.android.volley.Response.ErrorListener createErrorListener() {
		return new com.android.volley.Response.ErrorListener() {
			public void onErrorResponse(VolleyError error, Object i) {
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};
	}

	/**
	 * Acts on the queue directly; its dispatchers stay halted until start is called again.
	 */
	public void stop() {
		mRequestQueue.stop();
	}

	public void start() {
		mRequestQueue.start();

	}

	/**
	 * Cancelling all the pending requests in Queue
	 */
	public void cancelAll() {
		// Cancels everything tagged "Jalrevel", which placeRequest sets on every request.
		requestArr.clear();
		mRequestQueue.cancelAll("Jalrevel");
	}

	/**
	 * Method for fetching retailer's base URL 
	 * @return baseFeedURL
	 */
	public String getBaseURL() {
		return baseFeedURL;
	}

}//End of class
