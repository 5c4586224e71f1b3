/*
 * Dagger component for the auth feature's dependencies, set up through a builder that takes an
 * AuthProcessor instance plus four API components.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.feature.auth.di.AuthFeatureDependencies
import com.calbelor.utils.di.CoreUtilsApi
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        CoreUtilsApi::class,
        NetworkApi::class
    ]
)
internal interface AuthFeatureDependenciesComponent : AuthFeatureDependencies {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun bindAuthProcessor(authProcessor: AuthProcessor): Builder

        fun applicationApi(applicationApi: ApplicationApi): Builder

        fun coreUtilsApi(coreUtilsApi: CoreUtilsApi): Builder

        fun networkApi(networkApi: NetworkApi): Builder

        fun baseAnalyticsApi(baseAnalyticsApi: BaseAnalyticsApi): Builder

        /**
         * Throws IllegalStateException if the AuthProcessor or any of the four APIs was not set,
         * since none is marked nullable.
         */
        fun build(): AuthFeatureDependenciesComponent
    }
}
