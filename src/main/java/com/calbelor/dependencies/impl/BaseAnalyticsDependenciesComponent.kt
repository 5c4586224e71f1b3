/*
 * Dagger component that serves BaseAnalyticsDependencies from only the application and
 * network-keys APIs. It takes no analytics API, while the app, favorites and filters analytics
 * components here each take a BaseAnalyticsApi.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.di.BaseAnalyticsDependencies
import com.calbelor.api.di.NetworkKeysApi
import com.calbelor.app.ApplicationApi
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        NetworkKeysApi::class
    ]
)
internal interface BaseAnalyticsDependenciesComponent : BaseAnalyticsDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            applicationApi: ApplicationApi,
            networkKeysApi: NetworkKeysApi
        ): BaseAnalyticsDependenciesComponent
    }
}
