package com.calbelor.core.filters.impl

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.usecase.CheckShouldDowngradeHotelsUseCase
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.app.ApplicationApi
import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.rx.RxSchedulers
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Follows the current search: its first hotels make the search's [Filters] and [Sort] (a new
 * search drops them), and each new result, filter change or sort change gives the stream a new
 * list of the results' hotels that pass the filters, in the sort's order.
 */
@Singleton
class FiltersRepositoryImpl @Inject constructor(
    private val developerPreferences: DeveloperPreferences,
    private val favoritesRepository: FavoritesRepository,
    private val filtersPreferences: FiltersPreferencesImpl,
    private val profilePreferences: ProfilePreferences,
    private val remoteConfigRepository: HlRemoteConfigRepository,
    @Named(ApplicationApi.FLAGR_REMOTE_CONFIG) private val flagrRemoteConfigRepository: HlRemoteConfigRepository,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val checkShouldDowngradeHotels: CheckShouldDowngradeHotelsUseCase,
) : FiltersRepository {

    @Volatile
    private var filters: Filters? = null
    @Volatile
    private var sort: Sort? = null
    private var hotels: List<GodHotel> = emptyList()
    private val searchDisposables = CompositeDisposable()
    private val filteredAndSortedHotels = BehaviorRelay.create<List<GodHotel>>()

    init {
        searchRepository.searchStream.subscribe(::onSearch)
    }

    override fun getFilters(): Filters? = filters

    override fun getSort(): Sort? = sort

    override fun getFilteredAndSortedHotelsStream(): Observable<List<GodHotel>> = filteredAndSortedHotels

    @Synchronized
    private fun onSearch(search: Search) {
        when (search) {
            is Search.Initial -> {
                searchDisposables.clear()
                filters = null
                sort = null
                hotels = emptyList()
            }
            is Search.Results -> if (search.hotels.isNotEmpty()) {
                hotels = search.hotels
                if (filters == null) start(search)
                publish()
            }
            is Search.Error -> Unit
        }
    }

    private fun start(search: Search.Results) {
        val target = search.initialData.searchParams.destinationData.target()
        val filters = Filters(search.hotels, target, Locale.getDefault().language).also { filters = it }
        val sort = Sort(target).also { sort = it }
        Observable.merge(filters.observe(), sort.observeSortType().skip(1))
            .subscribe { synchronized(this) { publish() } }
            .addTo(searchDisposables)
    }

    private fun publish() {
        val filters = filters ?: return
        filteredAndSortedHotels.accept(checkNotNull(sort).sort(filters.apply(hotels)))
    }

    /** Where distances are measured from: the city's centre, or the point of interest. */
    private fun DestinationData.target(): Coordinates = when (this) {
        is DestinationData.City -> city.coordinates
        is DestinationData.Hotel -> hotel.city.coordinates
        is DestinationData.Poi -> poiData.coordinates
    }
}
