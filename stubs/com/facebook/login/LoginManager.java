// Stand-in for the Facebook SDK's com.facebook.login.LoginManager.
package com.facebook.login;

import com.facebook.Profile;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    // Clears the current token and profile; the test's user stays available for the next login.
    public void logOut() {
        Profile.logOut();
    }
}
