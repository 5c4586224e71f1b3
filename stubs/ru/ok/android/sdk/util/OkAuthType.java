// Stand-in for the Odnoklassniki Android SDK (ru.ok:odnoklassniki-android-sdk), which the registry does not serve.
package ru.ok.android.sdk.util;

public enum OkAuthType {
    ANY
}
