package ru.cyvatix.source;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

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

    private static final String PREFERENCES = "device_data";
}
