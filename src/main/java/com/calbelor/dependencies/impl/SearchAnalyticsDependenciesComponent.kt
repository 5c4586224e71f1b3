/*
 * Gives search analytics its graph from the same four APIs the root search form takes:
 * application, SDK, base analytics and app analytics.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.search.di.SearchAnalyticsDependencies
import com.calbelor.app.ApplicationApi
import com.calbelor.sdk.CalbelorSdkApi
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        AppAnalyticsApi::class,
        CalbelorSdkApi::class
    ]
)
interface SearchAnalyticsDependenciesComponent : SearchAnalyticsDependencies {

    @Component.Factory
    interface Factory {
        /**
         * All four must be passed. Dagger pairs them with the dependency list by type, not by
         * order.
         */
        fun create(
            appAnalyticsApi: AppAnalyticsApi,
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            calbelorSdkApi: CalbelorSdkApi
        ): SearchAnalyticsDependenciesComponent
    }
}
