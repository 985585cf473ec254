// Stand-in for the Facebook SDK's com.facebook.Profile. Nobody is signed in to Facebook unless a
// test calls signInForTest; logIn/logOut are used by LoginButton and LoginManager.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class Profile {
    private static Profile signedIn, current;
    final String id, firstName, lastName, email;

    private Profile(String id, String firstName, String lastName, String email) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    /** Test hook: the Facebook user the next login signs in (null id: logins are cancelled). */
    public static void signInForTest(String id, String firstName, String lastName, String email) {
        signedIn = id == null ? null : new Profile(id, firstName, lastName, email);
    }

    /** Logs the test's user in; returns the new current token, or null when nobody is signed in. */
    public static AccessToken logIn() {
        final Profile p = signedIn;
        if (p == null) {
            return null;
        }
        AccessToken.current = new AccessToken("facebook-token-" + p.id, p);
        // As in the real SDK the profile follows the token, after the login callback has run.
        new Handler(Looper.getMainLooper()).post(() -> {
            Profile old = current;
            current = p;
            for (ProfileTracker tracker : new ArrayList<>(ProfileTracker.tracking)) {
                tracker.onCurrentProfileChanged(old, p);
            }
        });
        return AccessToken.current;
    }

    public static void logOut() {
        AccessToken.current = null;
        // Trackers are not told of this change, unlike the SDK, which reports a cleared profile to
        // them.
        current = null;
    }
}
