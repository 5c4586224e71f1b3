// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which the registry does not serve.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) { super(message); }
}
