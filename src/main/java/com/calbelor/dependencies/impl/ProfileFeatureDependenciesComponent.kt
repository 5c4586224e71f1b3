/*
 * Builds the profile feature's dependency graph, exposed as ProfileFeatureDependencies, from
 * thirteen API objects, including authentication and rate-us APIs. All thirteen go into one create
 * call. Dagger then serves each inherited method from the provision methods of those objects.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi
import com.calbelor.core.auth.CoreAuthApi
import com.calbelor.core.developer.CoreDeveloperApi
import com.calbelor.core.email.CoreFeedbackEmailApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.rateus.CoreRateUsApi
import com.calbelor.dependencies.navigator.FeatureNavigatorApi
import com.calbelor.feature.profile.di.ProfileFeatureDependencies
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * A type exposed by two of these APIs is a duplicate binding and fails compilation. A type exposed
 * by none of them cannot be requested through ProfileFeatureDependencies.
 */
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreAuthApi::class,
        CoreDeveloperApi::class,
        CoreProfileApi::class,
        CoreFeedbackEmailApi::class,
        CoreUtilsApi::class,
        CoreRateUsApi::class,
        CoreAccountDataSyncApi::class,
        FeatureNavigatorApi::class,
        NetworkApi::class,
        BaseAnalyticsApi::class,
        AppAnalyticsApi::class,
        CalbelorSdkApi::class,
    ]
)
interface ProfileFeatureDependenciesComponent : ProfileFeatureDependencies {
    @Component.Factory
    interface Factory {
        /**
         * Parameters are matched to dependencies by type, so their order is free, but each of the
         * thirteen must appear exactly once.
         */
        fun create(
            appAnalyticsApi: AppAnalyticsApi,
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            coreAccountDataSyncApi: CoreAccountDataSyncApi,
            coreAuthApi: CoreAuthApi,
            coreDeveloperApi: CoreDeveloperApi,
            coreFeedbackEmailApi: CoreFeedbackEmailApi,
            coreProfileApi: CoreProfileApi,
            coreRateUsApi: CoreRateUsApi,
            coreUtilsApi: CoreUtilsApi,
            featureNavigatorApi: FeatureNavigatorApi,
            calbelorSdkApi: CalbelorSdkApi,
            networkApi: NetworkApi,
        ): ProfileFeatureDependenciesComponent
    }
}
