package com.calbelor.analytics.app.di

import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsInteractor
import dagger.Component
import javax.inject.Singleton

/** The app-level analytics: their data, the sender and the session tracking. */
@Component(
    dependencies = [AppAnalyticsDependencies::class],
    modules = [AppAnalyticsModule::class],
)
@Singleton
interface AppAnalyticsComponent : AppAnalyticsApi {

    fun appAnalyticsInteractor(): AppAnalyticsInteractor

    @Component.Factory
    interface Factory {

        fun create(dependencies: AppAnalyticsDependencies): AppAnalyticsComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: AppAnalyticsComponent

        fun init(appAnalyticsDependencies: AppAnalyticsDependencies) {
            instance = DaggerAppAnalyticsComponent.factory().create(appAnalyticsDependencies)
        }

        fun get(): AppAnalyticsComponent = instance
    }
}
