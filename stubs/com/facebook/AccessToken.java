// Stand-in for the Facebook SDK's com.facebook.AccessToken.
package com.facebook;

public class AccessToken {
    static AccessToken current;
    private final String token;
    final Profile profile;

    AccessToken(String token, Profile profile) {
        this.token = token;
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public String getToken() {
        return token;
    }
}
