/*
 * Builds the nested search form's graph from nine API objects plus the bindings of
 * SearchFormFeatureModule. The module is not imported, so it resolves from this same package. Each
 * piece is handed to the builder separately before build().
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.db.api.CoreDatabaseApi
import com.calbelor.core.location.CoreLocationApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.dependencies.navigator.FeatureNavigatorApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.ui.screen.searchform.nested.SearchFormFeatureDependencies
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    modules = [
        SearchFormFeatureModule::class,
    ],
    dependencies = [
        CoreDatabaseApi::class,
        CoreLocationApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        NetworkApi::class,
        FeatureNavigatorApi::class,
        ApplicationApi::class,
        CalbelorSdkApi::class,
        AppAnalyticsApi::class
    ]
)
interface SearchFormFeatureDependenciesComponent : SearchFormFeatureDependencies {

    @Component.Builder
    interface Builder {

        /**
         * Each dependency setter stores its argument, and a later call overwrites an earlier one.
         * build() throws IllegalStateException if any of the nine was never set.
         */
        fun coreDatabaseApi(coreDatabaseApi: CoreDatabaseApi): Builder

        fun coreLocationApi(coreLocationApi: CoreLocationApi): Builder

        fun coreProfileApi(coreProfileApi: CoreProfileApi): Builder

        fun coreUtilsApi(coreUtilsApi: CoreUtilsApi): Builder

        fun networkApi(networkApi: NetworkApi): Builder

        fun featureNavigatorApi(featureNavigatorApi: FeatureNavigatorApi): Builder

        fun applicationApi(applicationApi: ApplicationApi): Builder

        fun calbelorSdkApi(calbelorSdkApi: CalbelorSdkApi): Builder

        fun appAnalyticsApi(appAnalyticsApi: AppAnalyticsApi): Builder

        /**
         * If the module has instance provider methods and no constructor Dagger can call, build()
         * throws IllegalStateException unless this setter was called.
         */
        fun searchFormFeatureModule(searchFormFeatureModule: SearchFormFeatureModule): Builder

        fun build(): SearchFormFeatureDependenciesComponent
    }
}
