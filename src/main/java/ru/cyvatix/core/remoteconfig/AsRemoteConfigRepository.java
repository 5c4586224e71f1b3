package ru.cyvatix.core.remoteconfig;

import cyvatix.common.remoteconfig.RemoteConfig;

/** The flights' remote-config values, read from the given remote config. */
public class AsRemoteConfigRepository {

    private final RemoteConfig remoteConfig;

    public AsRemoteConfigRepository(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public boolean isShouldShowBadges() {
        return remoteConfig.getBoolean(AsRemoteConfigParam.SHOULD_SHOW_BADGES);
    }

    /** Whether the aircraft model is known well enough to be shown and filtered by. */
    public boolean isAircraftFilterEnabled() {
        return remoteConfig.getBoolean(AsRemoteConfigParam.AIRCRAFT_FILTER_ENABLED);
    }

    /** The attachment of the gates-downgrade flag: its gates and whether results sort by it. */
    public java.util.Map<String, String> getGatesDowngradeAttachment() {
        return remoteConfig.getAttachment(AsRemoteConfigParam.GATES_DOWNGRADE);
    }
}
