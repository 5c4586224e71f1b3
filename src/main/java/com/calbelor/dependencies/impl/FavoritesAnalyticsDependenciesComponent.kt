/*
 * Dagger component serving favorites analytics from the application, base analytics and app
 * analytics APIs. Both analytics APIs must exist before it is created, and create takes all three
 * as required arguments.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.favorites.di.FavoritesAnalyticsDependencies
import com.calbelor.app.ApplicationApi
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        AppAnalyticsApi::class
    ]
)
internal interface FavoritesAnalyticsDependenciesComponent : FavoritesAnalyticsDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            appAnalyticsApi: AppAnalyticsApi
        ): FavoritesAnalyticsDependenciesComponent
    }
}
