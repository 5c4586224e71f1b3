package ru.cyvatix.source;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import ru.cyvatix.core.identification.UserIdentificationPrefs;

/** What the device and the running app give the code that has no Context of its own. */
public class DeviceDataProvider {

    private final Application app;

    public DeviceDataProvider(Application app) {
        this.app = app;
    }

    public Application getApp() {
        return app;
    }

    public Resources getResources() {
        return app.getResources();
    }

    /** This installation's token, the one that support and the app's links know it by. */
    public String getToken() {
        return new UserIdentificationPrefs(app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)).getToken();
    }

    /** ConnectivityManager's TYPE_* of the active connection; null without one. */
    @SuppressWarnings("deprecation")
    public Integer getNetworkType() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network == null ? null : network.getType();
    }

    /** The mobile network operator's name; null without a phone service. */
    public String getCarrier() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? null : telephony.getNetworkOperatorName();
    }

    /** The affiliate marker that this app's requests are credited to. */
    public String getMarker() {
        return app.getString(ru.cyvatix.base.R.string.app_marker);
    }

    /** The site host that this app's requests name (price subscriptions). */
    public String getHost() {
        return ru.cyvatix.core.utils.CoreDefined.getHost(app);
    }

    private static final String PREFERENCES = "device_data";
}
