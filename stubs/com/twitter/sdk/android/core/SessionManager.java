// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which the registry does not serve.
package com.twitter.sdk.android.core;

/** Holds the signed-in session. */
public class SessionManager {
    private TwitterSession activeSession;

    public TwitterSession getActiveSession() { return activeSession; }

    public void setActiveSession(TwitterSession session) { activeSession = session; }

    public void clearActiveSession() { activeSession = null; }
}
