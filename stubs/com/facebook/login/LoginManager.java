// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which the registry does not serve.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Starts the login activity (action LOGIN_ACTION, the permissions in EXTRA_PERMISSIONS) for result
 * under REQUEST_CODE. Its result intent carries the token (EXTRA_ACCESS_TOKEN, EXTRA_USER_ID,
 * EXTRA_NAME) or an error text (EXTRA_ERROR); RESULT_CANCELED is a cancel.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String LOGIN_ACTION = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ERROR = "error";

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() { return INSTANCE; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((LoginCallbackManager) callbackManager).callback = callback;
    }

    public void logOut() {
        // This stub's logOut clears only the current profile, while the Facebook SDK's logOut also
        // clears the current access token.
        Profile.setCurrentProfile(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(LOGIN_ACTION).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static class LoginCallbackManager implements CallbackManager {
        FacebookCallback<LoginResult> callback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE || callback == null) return false;
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (data != null && data.hasExtra(EXTRA_ERROR)) {
                callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
            } else {
                String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
                if (token != null) {
                    Profile.setCurrentProfile(new Profile(data.getStringExtra(EXTRA_NAME)));
                }
                callback.onSuccess(new LoginResult(token == null ? null : new AccessToken(token, data.getStringExtra(EXTRA_USER_ID))));
            }
            return true;
        }
    }
}
