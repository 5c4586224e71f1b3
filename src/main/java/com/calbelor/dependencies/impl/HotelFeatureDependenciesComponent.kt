/*
 * Assembles the hotel feature's dependency graph from seventeen API objects built elsewhere and
 * exposes it as HotelFeatureDependencies. A caller gets the factory and passes every API to create
 * exactly once. Dagger then implements each inherited method from the provision methods of those
 * APIs.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.api.di.NetworkApi
import com.calbelor.api.di.NetworkKeysApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi
import com.calbelor.core.developer.CoreDeveloperApi
import com.calbelor.core.email.CoreFeedbackEmailApi
import com.calbelor.core.favorites.CoreFavoritesApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.location.CoreLocationApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.search.CoreSearchApi
import com.calbelor.dependencies.navigator.FeatureNavigatorApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.ui.screen.hotel.di.HotelFeatureDependencies
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * Only the no-argument provision methods of the listed interfaces become bindings. If two of them
 * expose the same type, Dagger rejects the graph at compile time as a duplicate binding.
 */
@Component(
    dependencies = [
        ApplicationApi::class,
        NetworkKeysApi::class,
        NetworkApi::class,
        CoreDeveloperApi::class,
        CoreFavoritesApi::class,
        CoreProfileApi::class,
        CoreFiltersApi::class,
        CoreLocationApi::class,
        CoreSearchApi::class,
        CalbelorSdkApi::class,
        BaseAnalyticsApi::class,
        AppAnalyticsApi::class,
        SearchAnalyticsApi::class,
        FeatureNavigatorApi::class,
        CoreUtilsApi::class,
        CoreAccountDataSyncApi::class,
        CoreFeedbackEmailApi::class
    ]
)
/**
 * Each method inherited from HotelFeatureDependencies must resolve to one of those bindings, or
 * code generation fails.
 */
interface HotelFeatureDependenciesComponent : HotelFeatureDependencies {

    @Component.Factory
    interface Factory {
        /**
         * Dagger matches these arguments to the dependency list by type, not by name or position,
         * and requires each of the seventeen exactly once. Adding a dependency above means adding
         * a parameter here.
         */
        fun create(
            appAnalyticsApi: AppAnalyticsApi,
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            coreAccountDataSyncApi: CoreAccountDataSyncApi,
            coreDeveloperApi: CoreDeveloperApi,
            coreFavoritesApi: CoreFavoritesApi,
            coreFeedbackEmailApi: CoreFeedbackEmailApi,
            coreFiltersApi: CoreFiltersApi,
            coreLocationApi: CoreLocationApi,
            coreProfileApi: CoreProfileApi,
            coreSearchApi: CoreSearchApi,
            coreUtilsApi: CoreUtilsApi,
            featureNavigatorApi: FeatureNavigatorApi,
            calbelorSdkApi: CalbelorSdkApi,
            networkApi: NetworkApi,
            networkKeysApi: NetworkKeysApi,
            searchAnalyticsApi: SearchAnalyticsApi
        ): HotelFeatureDependenciesComponent
    }
}
