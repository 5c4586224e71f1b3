package com.calbelor.core.remoteconfig

/**
 * The hotels' remote-config values. A null string means the key is not set.
 */
interface HlRemoteConfigRepository {

    fun rateMode(): String?

    fun rateControl(): String?

    fun rateEmoji(): String?

    fun rateConfirm(): Boolean

    /** The ids of the hotels that show the promo banner, comma-separated; empty when none do. */
    fun hotelsPromoBannerId(): String
}
