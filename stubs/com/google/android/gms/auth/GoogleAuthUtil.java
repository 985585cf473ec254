// Stand-in for Google Play services' com.google.android.gms.auth.GoogleAuthUtil: gives a token only
// for the account a test signed in with Plus.signInForTest.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.plus.Plus;

import java.io.IOException;

public final class GoogleAuthUtil {

    public static String getToken(Context context, String account, String scope)
            throws IOException, GoogleAuthException {
        if (!account.equals(Plus.AccountApi.getAccountName(null))) {
            throw new GoogleAuthException("Account not signed in: " + account);
        }
        return "google-token-" + account;
    }

    // Tokens are derived from the account and not cached, so there is nothing to forget.
    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
    }
}
