// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which the registry does not serve.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();
    private final SessionManager sessionManager = new SessionManager();

    public static TwitterCore getInstance() { return INSTANCE; }

    public SessionManager getSessionManager() { return sessionManager; }
}
