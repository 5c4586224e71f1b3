package ru.cyvatix.core.remoteconfig

import cyvatix.common.remoteconfig.RemoteConfigParam

/** The flights' remote-config keys, fetched at the app's start beside the hotels' ones. */
enum class AsRemoteConfigParam(override val key: String, override val defaultValue: Any) : RemoteConfigParam {
    /** Whether the tickets of the results get the app's own badges (cheapest, fastest, ...). */
    SHOULD_SHOW_BADGES("should_show_badges", true),
    AIRCRAFT_FILTER_ENABLED("aircraft_filter_enabled", false),

    /** Its attachment names the gates whose offers are downgraded (see GetOfferSelectionRuleUseCase). */
    GATES_DOWNGRADE("gates_downgrade", ""),
}
