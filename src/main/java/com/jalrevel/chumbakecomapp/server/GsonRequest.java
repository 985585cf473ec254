/*
 * Turns one HTTP call into a typed object: Volley runs parseNetworkResponse off the main thread,
 * then hands the outcome to deliverResponse or deliverError. Both pass this request along, so the
 * IQListener can read getSourceListener and getApiMethodName to route the result back to the
 * caller that asked.
 */
package com.jalrevel.chumbakecomapp.server;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.jalrevel.chumbakecomapp.interfaces.ServerCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley request that sends its params as form fields on POST, parses the body with Gson into the
 * given class and hands the result or the error to the IQListener with itself as the source.
 */
public class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final String apiMethodName;
    /**
     * Needed because T is erased at run time, so Gson must be told the concrete class to build.
     */
    private final Class<T> clazz;
    private final HashMap<String, String> params;
    private final ServerCallback<T> sourceListener;
    private final JalrevelRequestManager.IQListener<T> listener;

    public GsonRequest(int method, String url, String apiMethodName, Class<T> clazz, HashMap<String, String> params,
                       ServerCallback<T> sourceListener, JalrevelRequestManager.IQListener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.apiMethodName = apiMethodName;
        this.clazz = clazz;
        this.params = params;
        this.sourceListener = sourceListener;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Falls back to UTF-8 when the Content-Type header names no charset.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response, this);
    }

    @Override
    public void deliverError(VolleyError error) {
        listener.onErrorResponse(error, this);
    }

    public ServerCallback<T> getSourceListener() {
        return sourceListener;
    }

    public String getApiMethodName() {
        return apiMethodName;
    }
}
