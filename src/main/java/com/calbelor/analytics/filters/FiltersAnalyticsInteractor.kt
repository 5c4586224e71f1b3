/*
 * Records filter and sort analytics for hotel search results. On construction it subscribes to the
 * search stream. An initial search resets the collected data. Each non-empty result set switches
 * to the filtered-hotels stream and the sort-type stream, skipping each one's first emission so
 * only later changes are reported. Each report copies the current filters into
 * FiltersAnalyticsData through fillWithFilters (plus fillWithSort for sorting), increments
 * iteration counters and sends OnResultsFiltered, and a zero hotel count can also send a
 * tough-filters content error. Outside callers store the open, apply and closed sources in the
 * same data object, and the apply source decides whether a phone reports on every result change or
 * only when the general filters screen closes.
 */
package com.calbelor.analytics.filters

import cyvatix.common.util.DistanceUtils
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.analytics.filters.FiltersAnalytics.FilterApplySource
import com.calbelor.analytics.filters.FiltersAnalytics.FilterClosedType
import com.calbelor.analytics.filters.FiltersAnalytics.FilterOpenSource
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.filter.AccessibilityFilter
import com.calbelor.core.filters.filter.AirConditioningFilter
import com.calbelor.core.filters.filter.DoubleBedFilter
import com.calbelor.core.filters.filter.FitnessFilter
import com.calbelor.core.filters.filter.HairdryerFilter
import com.calbelor.core.filters.filter.LaundryFilter
import com.calbelor.core.filters.filter.ParkingFilter
import com.calbelor.core.filters.filter.PaymentAtHotelFilter
import com.calbelor.core.filters.filter.PaymentNowFilter
import com.calbelor.core.filters.filter.PetsAllowedFilter
import com.calbelor.core.filters.filter.PoolFilter
import com.calbelor.core.filters.filter.PrivateBathroomFilter
import com.calbelor.core.filters.filter.PrivateBeachFilter
import com.calbelor.core.filters.filter.PrivatePoolFilter
import com.calbelor.core.filters.filter.PropertyTypeFinalFilter
import com.calbelor.core.filters.filter.PropertyTypeLiveFilter
import com.calbelor.core.filters.filter.RefundableFilter
import com.calbelor.core.filters.filter.RestaurantFilter
import com.calbelor.core.filters.filter.SafeFilter
import com.calbelor.core.filters.filter.SmokingAllowedFilter
import com.calbelor.core.filters.filter.SpaFilter
import com.calbelor.core.filters.filter.TvFilter
import com.calbelor.core.filters.filter.TwentyFourHoursReceptionFilter
import com.calbelor.core.filters.filter.TwinBedsFilter
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.core.filters.filter.ViewFilter
import com.calbelor.core.filters.filter.WiFiFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.ixdelia.utils.DeviceInfo
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class FiltersAnalyticsInteractor(
    searchRepository: SearchRepository,
    searchAnalyticsData: SearchAnalyticsData,
    private val deviceInfo: DeviceInfo,
    private val appAnalytics: AppAnalytics,
    private val filtersRepository: FiltersRepository,
    private val filtersAnalyticsData: FiltersAnalyticsData,
    private val filtersAnalytics: FiltersAnalytics
) {
    /**
     * Holds the four subscriptions created in init so they share one lifetime.
     */
    private val disposables = CompositeDisposable()

    init {
        // The apply source starts as GENERAL, so until setApplySource changes it, phones report
        // filtering through trackGeneralFiltersClosed rather than trackResultsFiltered.
        filtersAnalyticsData.filterType.setData(FilterApplySource.GENERAL)
        // Each Search.Initial emission calls reset on the analytics data, so a new search does not
        // carry over the previous search's flags and counters.
        searchRepository.searchStream.ofType<Search.Initial>()
            .subscribeBy(onError = Timber::e, onNext = { filtersAnalyticsData.reset() })
            .addTo(disposables)

        // Empty result sets are dropped, so a search with no hotels produces no filter tracking.
        // switchMap drops the previous inner subscription whenever new results arrive, and skip(1)
        // drops the first hotels list delivered after each switch, so only later emissions reach
        // trackResultsFiltered.
        searchRepository.searchStream.ofType<Search.Results>()
            .filter { it.hotels.isNotEmpty() }
            .switchMap {
                filtersRepository.filteredAndSortedHotelsStream.skip(1)
            }
            .map {
                // If filters is null, checkNotNull throws IllegalStateException, which goes to
                // onError and is logged by Timber, ending this chain for the rest of the
                // instance's life.
                checkNotNull(filtersRepository.filters) to it.size
            }
            .subscribeBy(onError = Timber::e, onNext = { (filters, hotelsCount) ->
                trackResultsFiltered(filters, hotelsCount)
            })
            .addTo(disposables)

        searchRepository.searchStream.ofType<Search.Results>()
            .filter { it.hotels.isNotEmpty() }
            .switchMap {
                // Sort must be non-null once results arrive, otherwise the same
                // IllegalStateException ends this chain. skip(1) ignores the first sort type
                // delivered after each switch, so only user changes reach trackResultsSorted.
                filtersRepository.sort
                    .let { checkNotNull(it) }
                    .observeSortType()
                    .skip(1)
            }
            .map { type ->
                checkNotNull(filtersRepository.filters) to type
            }
            .subscribeBy(
                onError = Timber::e,
                onNext = { (filters, type) ->
                    trackResultsSorted(filters, type)
                }
            )
            .addTo(disposables)

        // The first emitted hotels list feeds the search analytics
        filtersRepository.filteredAndSortedHotelsStream.firstOrError()
            .subscribeBy(
                onError = Timber::e,
                onSuccess = { hotels -> searchAnalyticsData.numHotelsWithOffers.set(hotels.size) }
            )
            .addTo(disposables)
    }

    fun setOpenSource(source: FilterOpenSource) {
        filtersAnalyticsData.filterReferrer.setData(source)
    }

    fun setApplySource(source: FilterApplySource) {
        filtersAnalyticsData.filterType.setData(source)
    }

    /**
     * For any source other than GENERAL the closed type is forced to NONE; for GENERAL the
     * previously stored closed type is kept.
     */
    fun fillWithFiltersApplySource(source: FilterApplySource) {
        setApplySource(source)
        if (source != FilterApplySource.GENERAL) {
            setClosedType(FilterClosedType.NONE)
        }
    }

    fun setClosedType(type: FilterClosedType) {
        filtersAnalyticsData.filterClosedType.setData(type)
    }

    /**
     * Fires only on a phone whose apply source is GENERAL and whose last snapshot had filters
     * enabled. trackResultsFiltered sends its event in exactly the opposite device and source
     * case, so on a phone with a GENERAL source the event is sent when the screen closes instead
     * of on each result change. Unlike that path, this one also increments
     * filterFullScreenIteration.
     */
    fun trackGeneralFiltersClosed() {
        val data = filtersAnalyticsData
        // inInitialState was written by the last fillWithFilters call as !filters.isEnabled, so
        // this reads the state stored by the most recent results emission.
        if (!data.inInitialState.get() &&
            deviceInfo.isPhone &&
            data.filterType.deserialize() == FilterApplySource.GENERAL
        ) {
            data.filterIteration.increment()
            data.filterFullScreenIteration.increment()
            filtersAnalytics.sendEvent(FiltersAnalyticsEvent.OnResultsFiltered)
            trackContentErrorIfNeeded()
        }
    }

    /**
     * Sends the event on every call, with no device, source or initial-state check. Because
     * fillWithSort also increments sortIteration, one sort change increments both sortIteration
     * and filterIteration.
     */
    fun trackResultsSorted(filters: Filters, type: Sort.Type) {
        fillWithSort(filtersAnalyticsData, type)
        fillWithFilters(filtersAnalyticsData, filters)
        filtersAnalyticsData.filterIteration.increment()
        filtersAnalytics.sendEvent(FiltersAnalyticsEvent.OnResultsFiltered)
    }

    /**
     * The snapshot and hotel count are stored even when no event is sent, so a later
     * trackGeneralFiltersClosed or trackContentErrorIfNeeded reads current values. For example, a
     * tablet with filters enabled sends the event at once, while a phone with a GENERAL source
     * only stores the data.
     */
    fun trackResultsFiltered(filters: Filters, hotelsCount: Int) {
        fillWithFilters(filtersAnalyticsData, filters)
        filtersAnalyticsData.numHotelsWithOffers.set(hotelsCount)
        if (!filtersAnalyticsData.inInitialState.get() &&
            (!deviceInfo.isPhone || filtersAnalyticsData.filterType.deserialize() != FilterApplySource.GENERAL)
        ) {
            filtersAnalyticsData.filterIteration.increment()
            filtersAnalytics.sendEvent(FiltersAnalyticsEvent.OnResultsFiltered)
            trackContentErrorIfNeeded()
        }
    }

    /**
     * For example, counts of 0, then 0, then 5, then 0 send the error on the first and the last
     * call only: the second zero finds the flag set, and 5 clears it.
     */
    fun trackContentErrorIfNeeded() {
        val data = filtersAnalyticsData
        // The error is sent only when the count is zero and the flag is unset. A non-zero count
        // clears the flag; a zero count with the flag already set leaves it set.
        if (data.numHotelsWithOffers.get() == 0 && !data.firstToughFiltersTracked.get()) {
            data.firstToughFiltersTracked.set(true)
            appAnalytics.sendEvent(AppAnalyticsEvent.OnContentError(Constants.ContentError.ToughFilters))
        } else if (data.numHotelsWithOffers.get() != 0) {
            data.firstToughFiltersTracked.set(false)
        }
    }

    /**
     * Overwrites the data fields from the current filters. Groups whose params are null leave the
     * previously stored values for that group unchanged.
     */
    fun fillWithFilters(data: FiltersAnalyticsData, filters: Filters) {
        data.inInitialState.set(!filters.isEnabled)
        with(filters) {
            // Bounds are compared as Double. For example, a selected range of 50..200 within an
            // available range of 20..200 sets filterPriceMin true and filterPriceMax false. Both
            // flags keep their old values when availablePriceRange is null.
            priceFilter.params?.also { params ->
                data.filterPrice.set(priceFilter.isEnabled)
                data.filterPriceMinValue.set(params.priceRange.start.toDouble())
                data.filterPriceMaxValue.set(params.priceRange.endInclusive.toDouble())

                priceFilter.availablePriceRange?.also { availablePriceRange ->
                    data.filterPriceMin.set(
                        params.priceRange.start.toDouble() != availablePriceRange.start.toDouble()
                    )
                    data.filterPriceMax.set(
                        params.priceRange.endInclusive.toDouble() != availablePriceRange.endInclusive.toDouble()
                    )
                }
            }

            distanceFilter.params?.also { params ->
                data.filterDistance.set(distanceFilter.isEnabled)
                // The distance is truncated to whole meters by toInt before conversion, so 1500.9
                // is passed as 1500.
                data.filterDistanceSize.set(DistanceUtils.metersToKms(params.distance.toInt()))
            }

            starRatingFilters.run {
                data.filterStars.set(isEnabled)
                // getValue throws NoSuchElementException if no child has one of the star counts 1
                // to 5. If two children share a count, associateBy keeps the last one.
                childFilters.associateBy { it.numStars }.also { stars ->
                    data.filterStarsOne.set(stars.getValue(1).isEnabled)
                    data.filterStarsTwo.set(stars.getValue(2).isEnabled)
                    data.filterStarsThree.set(stars.getValue(3).isEnabled)
                    data.filterStarsFour.set(stars.getValue(4).isEnabled)
                    data.filterStarsFive.set(stars.getValue(5).isEnabled)
                }
            }
            ratingFilter.params?.also { data.filterRating.set(it.minRating) }

            // Stores the enabled meal with the lowest rank, or NONE when no meal filter is
            // enabled.
            data.filterFood.setData(
                mealsFilters.enabledFilters().minByOrNull { it.meal.rank }?.meal ?: Proposal.MealType.NONE
            )

            // Children of any other type match no branch and are ignored.
            paymentFilters.childFilters.forEach { childFilter ->
                when (childFilter) {
                    is PaymentNowFilter -> data.filterPayNow.set(childFilter.isEnabled)
                    is PaymentAtHotelFilter -> data.filterPayLater.set(childFilter.isEnabled)
                    is RefundableFilter -> data.filterCancellation.set(childFilter.isEnabled)
                }
            }

            propertyTypeLiveFilters.run {
                data.filterPropertyType.set(isEnabled)
                childFilters.forEach { childFilter ->
                    when (childFilter) {
                        is PropertyTypeLiveFilter.HotelFilter -> data.filterHotels.set(childFilter.isEnabled)
                        is PropertyTypeLiveFilter.ApartmentFilter -> data.filterApartments.set(childFilter.isEnabled)
                        is PropertyTypeLiveFilter.HostelFilter -> data.filterHostels.set(childFilter.isEnabled)
                        is PropertyTypeLiveFilter.VillaFilter -> data.filterVillas.set(childFilter.isEnabled)
                    }
                }
            }

            // The live and final property-type groups write the same fields, and this block runs
            // second, so its values replace those set by the live group.
            propertyTypeFinalFilters.run {
                data.filterPropertyType.set(isEnabled)
                childFilters.forEach { childFilter ->
                    when (childFilter) {
                        is PropertyTypeFinalFilter.HotelFilter -> data.filterHotels.set(childFilter.isEnabled)
                        is PropertyTypeFinalFilter.ApartmentFilter -> data.filterApartments.set(childFilter.isEnabled)
                        is PropertyTypeFinalFilter.HostelFilter -> data.filterHostels.set(childFilter.isEnabled)
                        is PropertyTypeFinalFilter.VillaFilter -> data.filterVillas.set(childFilter.isEnabled)
                    }
                }
            }

            data.filterHideDormitory.set(notDormitoryFilter.isEnabled)
            data.filterHideNoRooms.set(notSoldOutFilter.isEnabled)

            roomAmenityFilters.childFilters.forEach { childFilter ->
                when (childFilter) {
                    is PrivateBathroomFilter -> data.filterBathroom.set(childFilter.isEnabled)
                    is DoubleBedFilter -> data.filterBedTypeDouble.set(childFilter.isEnabled)
                    is TwinBedsFilter -> data.filterBedTypeTwin.set(childFilter.isEnabled)
                    is PrivatePoolFilter -> data.filterPrivatePool.set(childFilter.isEnabled)
                    is WiFiFilter -> data.filterRoomWifi.set(childFilter.isEnabled)
                    is AirConditioningFilter -> data.filterAirConditioning.set(childFilter.isEnabled)
                    is HairdryerFilter -> data.filterHairdryer.set(childFilter.isEnabled)
                    is SafeFilter -> data.filterSafe.set(childFilter.isEnabled)
                    is TvFilter -> data.filterTv.set(childFilter.isEnabled)
                    is ViewFilter -> data.filterView.set(childFilter.isEnabled)
                    is SmokingAllowedFilter -> data.filterSmoking.set(childFilter.isEnabled)
                }
            }

            hotelAmenityFilters.childFilters.forEach { childFilter ->
                when (childFilter) {
                    is ParkingFilter -> data.filterParking.set(childFilter.isEnabled)
                    is RestaurantFilter -> data.filterRestaurant.set(childFilter.isEnabled)
                    is PoolFilter -> data.filterPool.set(childFilter.isEnabled)
                    is PrivateBeachFilter -> data.filterPrivateBeach.set(childFilter.isEnabled)
                    is FitnessFilter -> data.filterFitness.set(childFilter.isEnabled)
                    is PetsAllowedFilter -> data.filterPets.set(childFilter.isEnabled)
                    is LaundryFilter -> data.filterLaundry.set(childFilter.isEnabled)
                    is AccessibilityFilter -> data.filterAccessibility.set(childFilter.isEnabled)
                    is TwentyFourHoursReceptionFilter -> data.filter247.set(childFilter.isEnabled)
                    is SpaFilter -> data.filterSpa.set(childFilter.isEnabled)
                }
            }

            // min means the lower bound was moved and max means the upper bound was moved. For
            // example, an available range of 0..1000 with a selected range of 50..1000 gives
            // BELOW, and 50..900 gives BOTH. Nothing is written when the available range is null.
            reviewsCountFilter.params?.also {
                reviewsCountFilter.availableReviewsCountRange?.also { availableRange ->
                    val min = it.reviewsCountRange.first != availableRange.first
                    val max = it.reviewsCountRange.last != availableRange.last

                    data.filterTotalReviews.setData(
                        when {
                            min && max -> Constants.TotalReviews.BOTH
                            min -> Constants.TotalReviews.BELOW
                            max -> Constants.TotalReviews.ABOVE
                            else -> Constants.TotalReviews.NONE
                        }
                    )
                }
            }

            // Each of the three states maps to one constant, with NEUTRAL recorded as FALSE.
            userLanguageFilter.params?.also {
                data.filterLocaleReviews.setData(
                    when (it.state) {
                        UserLanguageFilter.Params.State.MORE -> Constants.LocaleReviews.MORE
                        UserLanguageFilter.Params.State.LESS -> Constants.LocaleReviews.LESS
                        UserLanguageFilter.Params.State.NEUTRAL -> Constants.LocaleReviews.FALSE
                    }
                )
            }

            data.filterDistricts.set(districtFilters.isEnabled)
            data.filterOTA.set(agencyFilters.isEnabled)
            data.filterChains.set(chainFilters.isEnabled)

            // Stores the names of the enabled vibes, comma-separated and in child order, for
            // example two enabled vibes give "A,B".
            data.filterVibe.set(
                vibeFilters.childFilters
                    .filter { it.isEnabled }
                    .joinToString(",") { it.vibe.name }
            )
        }
    }

    /**
     * Each call increments sortIteration, so the counter counts sort changes within the current
     * search until reset is called.
     */
    fun fillWithSort(data: FiltersAnalyticsData, type: Sort.Type) {
        data.sortType.setData(type)
        data.sortIteration.increment()
    }
}
