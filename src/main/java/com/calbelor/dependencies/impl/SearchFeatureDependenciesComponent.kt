/*
 * Builds the search feature's dependency graph, exposed as SearchFeatureDependencies, from sixteen
 * API objects. These cover favorites, filters, location, search, rate-us, navigation, networking
 * and three analytics areas. A caller passes all sixteen to create, and the component answers each
 * inherited method from the provision methods those objects expose.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.favorites.FavoritesAnalyticsApi
import com.calbelor.analytics.filters.FiltersAnalyticsApi
import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.developer.CoreDeveloperApi
import com.calbelor.core.favorites.CoreFavoritesApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.location.CoreLocationApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.rateus.CoreRateUsApi
import com.calbelor.core.search.CoreSearchApi
import com.calbelor.dependencies.navigator.FeatureNavigatorApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.ui.screen.search.SearchFeatureDependencies
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * Any type SearchFeatureDependencies asks for must come from a provision method on one of these
 * sixteen interfaces. Unlike the hotel graph, BaseAnalyticsApi is not listed here.
 */
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreDeveloperApi::class,
        CoreFavoritesApi::class,
        CoreProfileApi::class,
        CoreRateUsApi::class,
        CoreSearchApi::class,
        CoreFiltersApi::class,
        CoreLocationApi::class,
        CalbelorSdkApi::class,
        FiltersAnalyticsApi::class,
        FavoritesAnalyticsApi::class,
        CoreUtilsApi::class,
        SearchAnalyticsApi::class,
        NetworkApi::class,
        AppAnalyticsApi::class,
        FeatureNavigatorApi::class
    ]
)
interface SearchFeatureDependenciesComponent : SearchFeatureDependencies {
    @Component.Factory
    interface Factory {
        /**
         * Parameters are paired with dependencies by type. Adding an entry above requires a
         * matching parameter here, or code generation fails.
         */
        fun create(
            appAnalyticsApi: AppAnalyticsApi,
            applicationApi: ApplicationApi,
            coreDeveloperApi: CoreDeveloperApi,
            coreFavoritesApi: CoreFavoritesApi,
            coreFiltersApi: CoreFiltersApi,
            coreLocationApi: CoreLocationApi,
            coreProfileApi: CoreProfileApi,
            coreRateUsApi: CoreRateUsApi,
            coreSearchApi: CoreSearchApi,
            coreUtilsApi: CoreUtilsApi,
            favoritesAnalyticsApi: FavoritesAnalyticsApi,
            featureNavigatorApi: FeatureNavigatorApi,
            filtersAnalyticsApi: FiltersAnalyticsApi,
            calbelorSdkApi: CalbelorSdkApi,
            networkApi: NetworkApi,
            searchAnalyticsApi: SearchAnalyticsApi
        ): SearchFeatureDependenciesComponent
    }
}
