package com.calbelor.core.filters.impl

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.usecase.CheckShouldDowngradeHotelsUseCase
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.app.ApplicationApi
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Follows the current search: its first hotels make the search's [Filters] and [Sort], later ones
 * bring their agencies and prices in, and a new search drops them. The stream gives each subscriber
 * the latest results' hotels that pass the filters, in the sort's order, at once and again on each
 * new result, filter change or sort change. The filters that the user set on a search are kept for later ones to restore.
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
    @Volatile
    private var appliedFilters: Filters? = null

    // Subscribed here, before any user of the stream, so the filters of new results are made first.
    init {
        searchRepository.searchStream.subscribe { search ->
            when (search) {
                is Search.Initial -> {
                    filters?.takeIf { it.isEnabled }?.let { appliedFilters = it }
                    filters = null
                    sort = null
                }
                is Search.Results -> if (search.hotels.isNotEmpty() && filters == null) {
                    val target = DistanceTarget.of(search.initialData.searchParams.destinationData)
                    sort = Sort(target.location)
                    filters = Filters(search.hotels, target, Locale.getDefault().language)
                } else if (search.hotels.isNotEmpty()) {
                    filters?.update(search.hotels)
                }
                is Search.Error -> Unit
            }
        }
    }

    override fun getFilters(): Filters? = filters

    override fun getSort(): Sort? = sort

    override fun getAppliedFilters(): Filters? = appliedFilters

    override fun getFilteredAndSortedHotelsStream(): Observable<List<GodHotel>> =
        searchRepository.searchStream.ofType<Search.Results>()
            .filter { it.hotels.isNotEmpty() }
            .switchMap { results ->
                val filters = filters
                val sort = sort
                if (filters == null || sort == null) return@switchMap Observable.empty<List<GodHotel>>()
                Observable.merge(filters.observe(), sort.observeSortType().skip(1))
                    .map { Unit }
                    .startWith(Unit)
                    .map { sort.sort(filters.apply(results.hotels)) }
            }
}
