package ru.cyvatix.source;

import android.app.Application;
import android.content.res.Resources;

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
}
