package ru.cyvatix.source;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.List;

import cyvatix.common.util.UrlEncodeKt;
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
        return new UserIdentificationPrefs(app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)).getMarker();
    }

    /** The site host that this app's requests name (price subscriptions). */
    public String getHost() {
        return ru.cyvatix.core.utils.CoreDefined.getHost(app);
    }

    /**
     * The app's marker tagged with where the click came from, as "marker.source" plus ".subSource"
     * for each sub-source, URL-encoded for a query.
     */
    public String getUrlEncodedMarkerWithSourceAndSubSource(String source, List<String> subSources) {
        StringBuilder marker = new StringBuilder(getMarker());
        marker.append('.').append(source);
        for (String subSource : subSources) {
            marker.append('.').append(subSource);
        }
        return UrlEncodeKt.urlEncode(marker.toString());
    }

    private static final String PREFERENCES = "device_data";

    /** A phone, not a tablet: its smallest screen width is under 600 dp. */
    public boolean isPhone() {
        return app.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    /** Whether the device has a connected network now. */
    @SuppressWarnings("deprecation")
    public boolean isInternetAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
