package com.calbelor.core.remoteconfig

import cyvatix.common.remoteconfig.RemoteConfigParam

/** The hotels' remote-config keys; an empty string is a key that is not set. */
enum class HlRemoteConfigParam(override val key: String, override val defaultValue: Any) : RemoteConfigParam {
    RATE_MODE("hl_rate_mode", ""),
    RATE_CONTROL("hl_rate_control", ""),
    RATE_EMOJI("hl_rate_emoji", ""),
    RATE_CONFIRM("hl_rate_confirm", false),
    /** The ids of the hotels that show the promo banner, comma-separated. */
    HOTELS_PROMO_BANNER_ID("hl_hotels_promo_banner_id", ""),
}
