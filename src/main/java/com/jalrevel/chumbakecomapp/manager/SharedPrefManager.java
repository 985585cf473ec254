package com.jalrevel.chumbakecomapp.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrevel.chumbakecomapp.modal.SharedPrefConsts;

/**
 * Plain string values kept in the app's SharedPreferences file, SharedPrefConsts.PREFS_NAME.
 */
public class SharedPrefManager {
    private static SharedPrefManager instance;
    private Context context;

    public static synchronized SharedPrefManager getInstance(Context context) {
        if (instance == null)
            instance = new SharedPrefManager();
        // Stores the application context, not the caller's, and refreshes it on every call, so the
        // singleton keeps no activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(SharedPrefConsts.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An empty string when nothing is stored under the key.
     */
    public String getSharedDataString(String key) {
        return prefs().getString(key, "");
    }

    public void setSharedDataString(String key, String value) {
        // commit writes synchronously on the calling thread before returning.
        prefs().edit().putString(key, value).commit();
    }
}
