package ru.cyvatix.source;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.UUID;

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

    /** This installation's token: made once and kept in the app's preferences. */
    public synchronized String getToken() {
        SharedPreferences prefs = app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = prefs.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(TOKEN, token).apply();
        }
        return token;
    }

    private static final String PREFERENCES = "device_data";
    private static final String TOKEN = "token";
}
