package com.calbelor.core.remoteconfig

/**
 * The hotels' remote-config values. A null string means the key is not set.
 */
interface HlRemoteConfigRepository {

    fun rateMode(): String?

    fun rateControl(): String?

    fun rateEmoji(): String?

    fun rateConfirm(): Boolean
}
