package com.jalrevel.chumbakecomapp.interfaces;

import com.android.volley.VolleyError;

/**
 *
 * This listener is used for the produce api call response
 */
public interface ServerCallback<T> {

    /**
     * The request tag tells the caller which call this response belongs to.
     */
    public void onAPIResponse(T response, String requestTag);

    public void onErrorResponse(VolleyError volleyError, String requestTag);

    public void complete(int pos);
}
