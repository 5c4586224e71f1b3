/*
 * Dagger component serving filters analytics from seven APIs: app, base and search analytics, plus
 * the utils, SDK and filters cores. Taking a CoreFiltersApi places it after the filters core,
 * which itself needs favorites, so it is among the last of these components that can be created.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.filters.di.FiltersAnalyticsDependencies
import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    dependencies = [
        AppAnalyticsApi::class,
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        CoreUtilsApi::class,
        CalbelorSdkApi::class,
        CoreFiltersApi::class,
        SearchAnalyticsApi::class
    ]
)
internal interface FiltersAnalyticsDependenciesComponent : FiltersAnalyticsDependencies {

    @Component.Factory
    interface Factory {
        /**
         * Takes seven required arguments; calbelorSdkApi comes before coreFiltersApi, as in the
         * dependency list.
         */
        fun create(
            appAnalyticsApi: AppAnalyticsApi,
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            coreUtilsApi: CoreUtilsApi,
            calbelorSdkApi: CalbelorSdkApi,
            coreFiltersApi: CoreFiltersApi,
            searchAnalyticsApi: SearchAnalyticsApi
        ): FiltersAnalyticsDependenciesComponent
    }
}
