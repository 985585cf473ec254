// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult.
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {
    public static final int API_UNAVAILABLE = 16;
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    // No sign-in service here, so nothing can resolve the error.
    public PendingIntent getResolution() {
        return null;
    }
}
