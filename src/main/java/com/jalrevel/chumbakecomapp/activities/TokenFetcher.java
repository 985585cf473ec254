/*
 * Fetches an OAuth2 access token for one hard-coded account on a background thread as soon as the
 * activity is created, and only logs whether a token came back. The task gets a token, clears it
 * and asks again, so a cached token is replaced by a fresh one. If the account needs the user's
 * consent, the recovery screen is launched with a request code. A successful return from that
 * screen runs the same task again.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

public class TokenFetcher extends Activity {
    /**
     * Request code that ties the consent screen launched from the task to the check in
     * onActivityResult.
     */
    private static final int REQ_SIGN_IN_REQUIRED = 55664;
    /**
     * Kept in a field so onActivityResult can retry with the same account after consent.
     */
    private String mAccountName;
    private static final String TAG = "RetrieveAccessToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //fixed account
        mAccountName = "sample.user@mail.example";
        new RetrieveTokenTask().execute(mAccountName);
    }

    private class RetrieveTokenTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String accountName = params[0];
            String scopes = "oauth2:profile email";
            // Stays null when any of the three caught auth failures happens, so onPostExecute then
            // logs none.
            String token = null;
            try {
                //get token
                token = GoogleAuthUtil.getToken(getApplicationContext(), accountName, scopes);
                //invalidate a possibly cached token and fetch a fresh one
                GoogleAuthUtil.clearToken(getApplicationContext(), token);
                token = GoogleAuthUtil.getToken(getApplicationContext(), accountName, scopes);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            } catch (UserRecoverableAuthException e) {
                Log.e(TAG, e.getMessage());
                // Opens the screen the exception carries for the user to resolve sign-in; its
                // result comes back to onActivityResult under REQ_SIGN_IN_REQUIRED.
                startActivityForResult(e.getIntent(), REQ_SIGN_IN_REQUIRED);
            } catch (GoogleAuthException e) {
                Log.e(TAG, e.getMessage());
            }
            return token;
        }

        @Override
        protected void onPostExecute(String token) {
            super.onPostExecute(token);
            // Logs only whether a token exists, never its value.
            Log.d("RetrieveAccessToken==>Token Value: ", token != null ? "received" : "none");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the user consented: ask for the token again
        if (requestCode == REQ_SIGN_IN_REQUIRED && resultCode == RESULT_OK)
            new RetrieveTokenTask().execute(mAccountName);
    }
}
