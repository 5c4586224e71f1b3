/*
 * Provides RateUsConfig from RateUsConfigFactory, using build info and the hotels' remote-config
 * values. Because the binding is scoped, remote-config values fetched after that first build do
 * not reach the instance that callers already hold.
 */
package com.calbelor.core.rateus.di

import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.config.RateUsConfigFactory
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.utils.BuildInfo
import dagger.Module
import dagger.Provides

@Module
internal class CoreRateUsModule {

    /** Read once, when the component is first asked for it. */
    @Provides
    @RateUsScope
    fun config(buildInfo: BuildInfo, remoteConfigRepository: HlRemoteConfigRepository): RateUsConfig =
        RateUsConfigFactory.create(buildInfo, remoteConfigRepository)
}
