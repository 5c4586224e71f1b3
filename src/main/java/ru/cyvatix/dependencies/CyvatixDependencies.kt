/*
 * Exposes a fixed set of app-wide objects through a plain interface, so code that is not itself
 * injected can call get() and then one accessor. AppComponent extends this interface and overrides
 * each accessor, so every call returns what that component's graph provides. get() therefore works
 * only after AppComponent.init has stored the graph.
 */
package ru.cyvatix.dependencies

import android.app.Application
import cyvatix.common.preferences.AppPreferences
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository

/**
 * What the app's graph hands to screens and parsers that are not injected themselves.
 */
interface CyvatixDependencies {

    fun application(): Application

    fun appPreferences(): AppPreferences

    fun blockingPlacesRepository(): BlockingPlacesRepository

    // The flight results' filters screens (TicketFiltersComponent).
    fun appRouter(): cyvatix.common.navigation.AppRouter

    fun appBuildInfo(): ru.cyvatix.utils.AppBuildInfo

    fun deviceDataProvider(): ru.cyvatix.source.DeviceDataProvider

    fun searchRepository(): cyvatix.flights.search.engine.repository.SearchRepository

    fun searchResultRepository(): cyvatix.flights.search.engine.repository.SearchResultRepository

    fun lastStartedSearchSignRepository(): cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository

    fun filtersRepository(): cyvatix.flights.search.filters.data.FiltersRepository

    fun sortingTypeRepository(): cyvatix.flights.search.sorttickets.data.SortingTypeRepository

    fun previousFiltersStateRepository(): cyvatix.flights.search.filters.data.PreviousFiltersStateRepositoryImpl

    /**
     * The Firebase qualifier selects the binding that wraps FirebaseRemoteConfig. Without it,
     * Dagger would use the unqualified AsRemoteConfigRepository of the same type.
     */
    @ru.cyvatix.core.remoteconfig.Firebase
    fun firebaseRemoteConfigRepository(): ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository

    companion object {
        /** The app's graph, made at the app's start. */
        @JvmStatic
        fun get(): CyvatixDependencies = AppComponent.get()
    }
}
