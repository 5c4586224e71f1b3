// Stand-in for the Odnoklassniki Android SDK (ru.ok:odnoklassniki-android-sdk), which the registry does not serve.
package ru.ok.android.sdk;

import org.json.JSONObject;

public interface OkListener {
    void onSuccess(JSONObject json);

    void onError(String error);
}
