package com.ixdelia.utils;

/**
 * What kind of app this build is. Java, because Kotlin callers read both {@code isInstant} and
 * {@code isInstant()}.
 */
public class BuildInfo {

    public enum AppType {
        CYVATIX, IXDELIA, CALBELOR, SDK
    }

    private final AppType appType;
    private final boolean debug;
    private final boolean instant;

    public BuildInfo(AppType appType, boolean debug, boolean instant) {
        this.appType = appType;
        this.debug = debug;
        this.instant = instant;
    }

    public AppType getAppType() {
        return appType;
    }

    public boolean getDebug() {
        return debug;
    }

    public boolean isInstant() {
        return instant;
    }
}
