// Stand-in for the Odnoklassniki Android SDK (ru.ok:odnoklassniki-android-sdk), which the registry does not serve.
package ru.ok.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ok.android.sdk.util.OkAuthType;

/**
 * Starts the authorization activity (action AUTH_ACTION) for result under REQUEST_CODE. Its result
 * intent carries the token (EXTRA_ACCESS_TOKEN) or an error text (EXTRA_ERROR).
 */
public class Odnoklassniki {
    public static final int REQUEST_CODE = 22890;
    public static final String AUTH_ACTION = "ru.ok.android.AUTH";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_ERROR = "error";

    private final String appId;
    private String accessToken;

    private Odnoklassniki(String appId) {
        this.appId = appId;
    }

    /**
     * The context and appKey are ignored here, and each call makes a new object, whereas the SDK
     * keeps one shared instance.
     */
    public static Odnoklassniki createInstance(Context context, String appId, String appKey) {
        return new Odnoklassniki(appId);
    }

    /**
     * authType is ignored here. In the SDK it chooses how the authorization runs.
     */
    public void requestAuthorization(Activity activity, String redirectUri, OkAuthType authType, String... scopes) {
        Intent intent = new Intent(AUTH_ACTION)
                .putExtra("client_id", appId)
                .putExtra("redirect_uri", redirectUri)
                .putExtra("scopes", scopes);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void clearTokens() {
        accessToken = null;
    }

    public boolean onAuthActivityResult(int requestCode, int resultCode, Intent intent, OkListener listener) {
        if (requestCode != REQUEST_CODE) return false;
        String token = intent == null ? null : intent.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (resultCode == Activity.RESULT_OK && token != null) {
            accessToken = token;
            try {
                listener.onSuccess(new JSONObject().put("access_token", token));
            } catch (JSONException e) {
                listener.onError(e.getMessage());
            }
        } else {
            listener.onError(intent == null ? null : intent.getStringExtra(EXTRA_ERROR));
        }
        return true;
    }
}
