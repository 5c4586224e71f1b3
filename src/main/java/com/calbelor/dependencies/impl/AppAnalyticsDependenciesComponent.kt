/*
 * Dagger component that implements AppAnalyticsDependencies by exposing the provision methods of
 * the application, base analytics, profile and network-keys APIs passed to its factory.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.di.AppAnalyticsDependencies
import com.calbelor.api.di.NetworkKeysApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.profile.CoreProfileApi
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        CoreProfileApi::class,
        NetworkKeysApi::class
    ]
)
internal interface AppAnalyticsDependenciesComponent : AppAnalyticsDependencies {

    @Component.Factory
    interface Factory {
        /**
         * All four inputs are required and positional, and each call returns a new component.
         */
        fun create(
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            coreProfileApi: CoreProfileApi,
            networkKeysApi: NetworkKeysApi
        ): AppAnalyticsDependenciesComponent
    }
}
