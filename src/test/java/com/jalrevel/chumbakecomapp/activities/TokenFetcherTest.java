/*
 * Signs in one account, then another, starting TokenFetcher after each, and waits for the
 * token-value log tag to carry "none" for the first account and "received" for the second.
 */
package com.jalrevel.chumbakecomapp.activities;

import com.google.android.gms.plus.Plus;
import com.jalrevel.chumbakecomapp.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TokenFetcherTest extends AppTestBase {

    private static boolean logged(String value) {
        // Logs from both runs accumulate during the test, so each wait looks for its own exact
        // message.
        return ShadowLog.getLogsForTag("RetrieveAccessToken==>Token Value: ").stream().anyMatch(l -> l.msg.equals(value));
    }

    @Test
    public void getsTheTokenOnlyWhenItsAccountIsSignedIn() {
        Plus.signInForTest("someone.else@example.com");
        start(TokenFetcher.class, null);
        waitUntil(() -> logged("none"));

        Plus.signInForTest("sample.user@mail.example");
        start(TokenFetcher.class, null);
        waitUntil(() -> logged("received"));
    }
}
