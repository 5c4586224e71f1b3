/*
 * Builds the root search form's graph, exposed as RootSearchFormFeatureDependencies, from the SDK,
 * application and two analytics APIs. All four are passed in a single create call.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.app.ApplicationApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.ui.screen.searchform.root.RootSearchFormFeatureDependencies
import dagger.Component

@Component(
    dependencies = [
        CalbelorSdkApi::class,
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        AppAnalyticsApi::class
    ]
)
interface RootSearchFormFeatureDependenciesComponent : RootSearchFormFeatureDependencies {

    @Component.Factory
    interface Factory {
        /**
         * Arguments are matched to dependencies by type, and each of the four is required.
         */
        fun create(
            appAnalyticsApi: AppAnalyticsApi,
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            calbelorSdkApi: CalbelorSdkApi
        ): RootSearchFormFeatureDependenciesComponent
    }
}
