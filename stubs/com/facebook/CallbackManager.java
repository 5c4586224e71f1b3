// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which the registry does not serve.
package com.facebook;

import android.content.Intent;

/** Hands the login activity's result to the callback the LoginManager registered on it. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new com.facebook.login.LoginManager.LoginCallbackManager();
        }
    }
}
