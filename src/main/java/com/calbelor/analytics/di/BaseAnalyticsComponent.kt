/*
 * Root analytics component. init() builds it from the host's dependencies, a prebuilt
 * BaseAnalyticsModule holding the host's trackers, and an AppsFlyer instance bound directly, and
 * get() hands it out only as BaseAnalyticsApi.
 */
package com.calbelor.analytics.di

import com.calbelor.analytics.BaseAnalyticsApi
import cyvatix.common.statistics.appsflyer.AppsFlyer
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/** The trackers every hotels analytics component reports to. */
@Component(
    dependencies = [BaseAnalyticsDependencies::class],
    modules = [BaseAnalyticsModule::class],
)
@Singleton
interface BaseAnalyticsComponent : BaseAnalyticsApi {

    @Component.Factory
    interface Factory {

        /**
         * The module is passed in because its constructor takes arguments Dagger cannot create
         * itself; appsFlyer is bound as an instance so it can be injected.
         */
        fun create(
            dependencies: BaseAnalyticsDependencies,
            baseAnalyticsModule: BaseAnalyticsModule,
            @BindsInstance appsFlyer: AppsFlyer,
        ): BaseAnalyticsComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: BaseAnalyticsComponent

        fun init(
            baseAnalyticsDependencies: BaseAnalyticsDependencies,
            baseAnalyticsModule: BaseAnalyticsModule,
            appsFlyer: AppsFlyer,
        ) {
            instance = DaggerBaseAnalyticsComponent.factory()
                .create(baseAnalyticsDependencies, baseAnalyticsModule, appsFlyer)
        }

        fun get(): BaseAnalyticsApi = instance
    }
}
