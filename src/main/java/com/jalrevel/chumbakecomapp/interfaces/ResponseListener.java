/*
 * Generic result callback that receives either a typed response or a Volley error.
 */
package com.jalrevel.chumbakecomapp.interfaces;

import com.android.volley.VolleyError;

public interface ResponseListener<T> {

    public void onResponse(T response);

    public void onErrorResponse(VolleyError volleyError);

}
