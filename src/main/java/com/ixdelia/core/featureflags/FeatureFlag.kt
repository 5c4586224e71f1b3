package com.ixdelia.core.featureflags

import cyvatix.common.remoteconfig.RemoteConfigParam

/** The host's feature flags, each read from the remote config under its [key]; off until turned on there. */
enum class FeatureFlag(override val key: String) : RemoteConfigParam {
    APP_RESTRICTION_FLOW("app_restriction_flow"),
    MONETIZATION_HOTEL_NAVIGATION_EXPERIMENT("monetization_hotel_navigation_experiment"),
    TICKET_DIRECT_SCHEDULE("ticket_direct_schedule"),
    TICKET_BAGGAGE_INFO("ticket_baggage_info");

    override val defaultValue: Any
        get() = false
}
