/*
 * Reads each hotels' remote-config key through RemoteConfig. The three rate strings go through
 * string(), so an unset key reaches callers as null rather than as an empty string.
 */
package com.calbelor.core.remoteconfig

import cyvatix.common.remoteconfig.RemoteConfig

/** Reads the hotels' values from the host app's [remoteConfig]. */
class HlRemoteConfigRepositoryImpl(private val remoteConfig: RemoteConfig) : HlRemoteConfigRepository {

    override fun rateMode(): String? = string(HlRemoteConfigParam.RATE_MODE)

    override fun rateControl(): String? = string(HlRemoteConfigParam.RATE_CONTROL)

    override fun rateEmoji(): String? = string(HlRemoteConfigParam.RATE_EMOJI)

    override fun rateConfirm(): Boolean = remoteConfig.getBoolean(HlRemoteConfigParam.RATE_CONFIRM)

    /**
     * This value skips string(), so an empty value stays empty, as HlRemoteConfigRepository
     * documents.
     */
    override fun hotelsPromoBannerId(): String = remoteConfig.getString(HlRemoteConfigParam.HOTELS_PROMO_BANNER_ID)

    /**
     * For example, a fetched RATE_MODE of "smart" passes through unchanged, while an empty one
     * becomes null.
     */
    private fun string(param: HlRemoteConfigParam): String? = remoteConfig.getString(param).ifEmpty { null }
}
