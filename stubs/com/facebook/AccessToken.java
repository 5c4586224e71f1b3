// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which the registry does not serve.
package com.facebook;

/** A signed-in user's access token. */
public class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() { return token; }

    public String getUserId() { return userId; }
}
