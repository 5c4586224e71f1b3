/*
 * What RateUsConfigFactory is given: build info and the hotels' remote-config values.
 */
package com.calbelor.core.rateus.di

import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.utils.BuildInfo

interface CoreRateUsDependencies {

    fun buildInfo(): BuildInfo

    fun remoteConfigRepository(): HlRemoteConfigRepository
}
