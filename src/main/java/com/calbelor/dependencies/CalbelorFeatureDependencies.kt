/*
 * Assembles the dependencies object each feature needs by handing app-wide API components, each
 * read through its get(), to that feature's Dagger component, and returns the component typed as
 * the feature's dependencies interface. Values known only at the call site go into the graph
 * alongside those APIs: a rate-us config, optional search params, a start location and a result
 * emitter. Each call creates a new component instance, so two calls never share what these
 * functions build.
 */
package com.calbelor.dependencies

import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.favorites.di.FavoritesAnalyticsComponent
import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.api.di.NetworkComponent
import com.calbelor.api.di.NetworkKeysComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.auth.di.CoreAuthComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.email.di.CoreFeedbackEmailComponent
import com.calbelor.core.favorites.di.CoreFavoritesComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.di.CoreRateUsComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.dependencies.impl.DaggerFiltersDependenciesComponent
import com.calbelor.dependencies.impl.DaggerHotelFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerLocationPickerFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerProfileFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerRateUsFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerRootSearchFormFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerSearchFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerSearchFormFeatureDependenciesComponent
import com.calbelor.dependencies.impl.SearchFormFeatureModule
import com.calbelor.dependencies.navigator.FeatureNavigatorComponent
import com.calbelor.feature.locationpicker.LocationPickerFeatureDependencies
import com.calbelor.feature.locationpicker.LocationPickerInitialData
import com.calbelor.feature.profile.di.ProfileFeatureDependencies
import com.calbelor.rateus.RateUsFeatureDependencies
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.filters.FiltersDependencies
import com.calbelor.ui.screen.hotel.di.HotelFeatureDependencies
import com.calbelor.ui.screen.search.SearchFeatureDependencies
import com.calbelor.ui.screen.searchform.nested.SearchFormFeatureDependencies
import com.calbelor.ui.screen.searchform.root.RootSearchFormFeatureDependencies
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.maps.model.LatLng

import io.reactivex.SingleEmitter

/**
 * The config goes to the factory together with five component APIs. Factory.create takes its
 * arguments by position, so their order here has to follow the order declared in that factory.
 */
fun rateUsFeatureDependencies(config: RateUsConfig): RateUsFeatureDependencies {
    return DaggerRateUsFeatureDependenciesComponent.factory().create(
        config,
        ApplicationComponent.get(),
        BaseAnalyticsComponent.get(),
        CoreUtilsComponent.get(),
        CoreFeedbackEmailComponent.get(),
        CoreRateUsComponent.get()
    )
}

/**
 * Because this uses a builder rather than a factory, a missing setter shows up only at runtime:
 * build() throws IllegalStateException for any component dependency not set and for any module
 * whose constructor takes arguments. SearchFormFeatureModule is such a module, and a null params
 * is passed into it as is.
 */
fun searchFormFeatureDependencies(params: SearchParams?): SearchFormFeatureDependencies {
    return DaggerSearchFormFeatureDependenciesComponent.builder()
        .appAnalyticsApi(AppAnalyticsComponent.get())
        .applicationApi(ApplicationComponent.get())
        .coreDatabaseApi(CoreDatabaseComponent.get())
        .coreLocationApi(CoreLocationComponent.get())
        .coreProfileApi(CoreProfileComponent.get())
        .coreUtilsApi(CoreUtilsComponent.get())
        .featureNavigatorApi(FeatureNavigatorComponent.get())
        .calbelorSdkApi(CalbelorSdkComponent.get())
        .networkApi(NetworkComponent.get())
        .searchFormFeatureModule(SearchFormFeatureModule(params))
        .build()
}

/**
 * Only four APIs are needed here, each read through its get() on every call.
 */
fun rootSearchFormFeatureDependencies(): RootSearchFormFeatureDependencies {
    return DaggerRootSearchFormFeatureDependenciesComponent.factory().create(
        AppAnalyticsComponent.get(),
        ApplicationComponent.get(),
        BaseAnalyticsComponent.get(),
        CalbelorSdkComponent.get()
    )
}

/**
 * The start point is wrapped in LocationPickerInitialData, and the caller's SingleEmitter is
 * handed over as is. Code inside the picker's graph can then complete the caller's Single with a
 * LatLng. An RxJava Single takes only its first success or error and drops any later signal.
 * ApplicationApi is the only component dependency supplied.
 */
fun locationPickerFeatureDependencies(
    initialLocation: LatLng,
    emitter: SingleEmitter<LatLng>
): LocationPickerFeatureDependencies {
    return DaggerLocationPickerFeatureDependenciesComponent.builder()
        .bindInitialData(LocationPickerInitialData(initialLocation))
        .bindResultEmitter(emitter)
        .applicationApi(ApplicationComponent.get())
        .build()
}

/**
 * Supplies sixteen APIs, including the filters, favorites and search analytics components, so each
 * of them must be obtainable through get() before this graph is created.
 */
fun searchFeatureDependencies(): SearchFeatureDependencies {
    return DaggerSearchFeatureDependenciesComponent.factory().create(
        AppAnalyticsComponent.get(),
        ApplicationComponent.get(),
        CoreDeveloperComponent.get(),
        CoreFavoritesComponent.get(),
        CoreFiltersComponent.get(),
        CoreLocationComponent.get(),
        CoreProfileComponent.get(),
        CoreRateUsComponent.get(),
        CoreSearchComponent.get(),
        CoreUtilsComponent.get(),
        FavoritesAnalyticsComponent.get(),
        FeatureNavigatorComponent.get(),
        FiltersAnalyticsComponent.get(),
        CalbelorSdkComponent.get(),
        NetworkComponent.get(),
        SearchAnalyticsComponent.get()
    )
}

/**
 * Takes the widest set in this file, seventeen APIs, and is the only function here that adds
 * NetworkKeysComponent. As with the other factories, the arguments bind by position to the order
 * declared in the Dagger factory.
 */
fun hotelFeatureDependencies(): HotelFeatureDependencies {
    return DaggerHotelFeatureDependenciesComponent.factory()
        .create(
            AppAnalyticsComponent.get(),
            ApplicationComponent.get(),
            BaseAnalyticsComponent.get(),
            CoreAccountDataSyncComponent.get(),
            CoreDeveloperComponent.get(),
            CoreFavoritesComponent.get(),
            CoreFeedbackEmailComponent.get(),
            CoreFiltersComponent.get(),
            CoreLocationComponent.get(),
            CoreProfileComponent.get(),
            CoreSearchComponent.get(),
            CoreUtilsComponent.get(),
            FeatureNavigatorComponent.get(),
            CalbelorSdkComponent.get(),
            NetworkComponent.get(),
            NetworkKeysComponent.get(),
            SearchAnalyticsComponent.get()
        )
}

/**
 * Passes thirteen APIs and is the only function here that passes CoreAuthComponent.
 */
fun profileFeatureDependencies(): ProfileFeatureDependencies {
    return DaggerProfileFeatureDependenciesComponent.factory()
        .create(
            AppAnalyticsComponent.get(),
            ApplicationComponent.get(),
            BaseAnalyticsComponent.get(),
            CoreAccountDataSyncComponent.get(),
            CoreAuthComponent.get(),
            CoreDeveloperComponent.get(),
            CoreFeedbackEmailComponent.get(),
            CoreProfileComponent.get(),
            CoreRateUsComponent.get(),
            CoreUtilsComponent.get(),
            FeatureNavigatorComponent.get(),
            CalbelorSdkComponent.get(),
            NetworkComponent.get()
        )
}

/** The hotels filters screen's graph, over the current search's filters. */
fun filtersDependencies(): FiltersDependencies {
    // Passes six APIs: the filters core and filters analytics components, plus the application,
    // SDK, profile and utils components. No navigator is passed, unlike in the search, hotel,
    // profile and search form graphs.
    return DaggerFiltersDependenciesComponent.factory().create(
        ApplicationComponent.get(),
        CalbelorSdkComponent.get(),
        CoreFiltersComponent.get(),
        CoreProfileComponent.get(),
        CoreUtilsComponent.get(),
        FiltersAnalyticsComponent.get()
    )
}
