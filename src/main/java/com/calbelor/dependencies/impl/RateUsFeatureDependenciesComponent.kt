/*
 * Builds the rate-us feature's graph from five APIs plus a RateUsConfig passed at creation time.
 * Each component created this way carries the config it was given.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.email.CoreFeedbackEmailApi
import com.calbelor.core.rateus.CoreRateUsApi
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.rateus.RateUsFeatureDependencies
import com.calbelor.utils.di.CoreUtilsApi
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named

@Component(
    dependencies = [
        ApplicationApi::class,
        CoreUtilsApi::class,
        CoreRateUsApi::class,
        BaseAnalyticsApi::class,
        CoreFeedbackEmailApi::class,
    ]
)
interface RateUsFeatureDependenciesComponent : RateUsFeatureDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance @Named(RateUsFeatureDependencies.FEATURE_CONFIG) rateUsConfig: RateUsConfig,
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            coreUtilsApi: CoreUtilsApi,
            coreFeedbackEmailApi: CoreFeedbackEmailApi,
            coreRateUsApi: CoreRateUsApi,
        ): RateUsFeatureDependenciesComponent
    }
}
