// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which the registry does not serve.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
