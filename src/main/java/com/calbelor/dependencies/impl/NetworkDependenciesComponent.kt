/*
 * Gives the networking layer its graph, exposed as NetworkDependencies, from seven API objects.
 * Each one is supplied separately through a builder before build().
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.api.di.NetworkDependencies
import com.calbelor.api.di.NetworkKeysApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.developer.CoreDeveloperApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        NetworkKeysApi::class,
        CoreProfileApi::class,
        CoreDeveloperApi::class,
        BaseAnalyticsApi::class,
        AppAnalyticsApi::class,
        CoreUtilsApi::class,
    ]
)
interface NetworkDependenciesComponent : NetworkDependencies {

    /**
     * Each setter stores its argument, and a second call replaces the first. The order of calls
     * does not matter.
     */
    @Component.Builder
    interface Builder {
        fun applicationApi(applicationApi: ApplicationApi): Builder

        fun networkKeysApi(networkKeysApi: NetworkKeysApi): Builder

        fun coreProfileApi(coreProfileApi: CoreProfileApi): Builder

        fun coreDeveloperApi(coreDeveloperApi: CoreDeveloperApi): Builder

        fun baseAnalyticsApi(baseAnalyticsApi: BaseAnalyticsApi): Builder

        fun appAnalyticsApi(appAnalyticsApi: AppAnalyticsApi): Builder

        fun coreUtilsApi(coreUtilsApi: CoreUtilsApi): Builder

        /**
         * Throws IllegalStateException if any of the seven setters was never called, because every
         * listed dependency is required.
         */
        fun build(): NetworkDependenciesComponent
    }
}
