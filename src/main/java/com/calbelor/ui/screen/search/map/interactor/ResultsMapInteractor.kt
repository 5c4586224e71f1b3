/*
 * Builds the map screen's view model stream for search results from filtered hotels, favorite
 * changes, search results, camera moves and marker selection. Filtered hotels lose the destination
 * hotel, become priced or unpriced map items and are handed to the clusterer. Search results yield
 * fixed unclustered items (distance target, destination marker, airports), which also go to the
 * clusterer. Each camera change or new input then re-runs clustering, and the result is joined
 * with the current selection into a FullModel, merged with POI zone models. The clusterer is
 * shared state: its setters run in doOnNext upstream of the combineLatest that calls cluster, so
 * it is fed before it clusters.
 */
package com.calbelor.ui.screen.search.map.interactor

import cyvatix.common.filters.base.Filter
import com.calbelor.api.model.City
import com.calbelor.api.model.Poi
import com.calbelor.core.R
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.isAirport
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.calbelor.ui.screen.search.map.ResultsMapModel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.FullModel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.GeneralView
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem.DestinationHotel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem.DestinationPoint
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithPrice
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.SelectedItem.Item
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.SelectedItem.None
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.utils.DisplayPriceConverter
import com.calbelor.utils.kotlin.toLatLng
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.atomic.AtomicReference

/**
 * searchRepository is read only while unclusteredItemsObservable is initialised, so it is not kept
 * as a property.
 */
internal class ResultsMapInteractor(
    searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
    private val searchParams: SearchParams,
    private val stringProvider: StringProvider,
    private val clusterer: ResultsClusterer,
    private val profilePreferences: ProfilePreferences,
    private val favoritesRepository: FavoritesRepository,
    private val priceFormatter: PriceFormatter,
    private val currencySignFormatter: CurrencySignFormatter,
    private val poiZoneSelectorInteractor: PoiZoneSelectorInteractor
) {
    /**
     * The AtomicReference is created once with the property, so every subscription to this stream
     * shares one last value; comparison uses List equality, so an equal list arriving again does
     * nothing.
     */
    private val filteredHotelsObservable: Observable<List<GodHotel>> =
        filtersRepository
            .getFilteredAndSortedHotelsStream()
            .let { stream ->
                // Reacts only when the emitted value differs from the previous one
                val lastValue = AtomicReference<List<GodHotel>>()
                stream.doOnNext { value ->
                    if (value != lastValue.get()) {
                        // Clears the selection whenever the filtered list changes, so a marker
                        // chosen from the previous list does not stay selected.
                        unselectMarker()
                        lastValue.lazySet(value)
                    }
                }
            }

    /**
     * Each favorites emission re-runs the conversion so isFavorite is read again; its value is
     * discarded and only the hotel list passes on.
     */
    private val resultsObservable: Observable<List<ResultsMapModel.ViewModel.MapItem.Hotel>> =
        Observables
            .combineLatest(
                filteredHotelsObservable,
                favoritesRepository.observeSizeChanges(),
                { hotels, _ -> hotels }
            )
            .map { excludeDestinationHotel(it) }
            .map { convertToMapItems(it) }
            .let { stream ->
                // Reacts only when the emitted value differs from the previous one
                val lastValue = AtomicReference<List<ResultsMapModel.ViewModel.MapItem.Hotel>>()
                stream.doOnNext { value ->
                    if (value != lastValue.get()) {
                        // The clusterer is reset only when the converted items differ, so a
                        // favorites emission that yields equal items leaves the clusterer
                        // untouched.
                        clusterer.setHotels(value)
                        lastValue.lazySet(value)
                    }
                }
            }

    /**
     * The filtered stream, cut to its first value, only gates this stream until a filtered list
     * exists; its value is ignored, and later emissions come from search results alone.
     */
    private val unclusteredItemsObservable: Observable<List<ResultsMapModel.ViewModel.MapItem>> =
        Observables
            .combineLatest(
                filtersRepository
                    .getFilteredAndSortedHotelsStream()
                    .take(1),
                searchRepository
                    .getSearchStream()
                    .ofType(Search.Results::class.java),
                { _, results -> prepareUnclusteredItems(results) }
            )
            .let { stream ->
                // Reacts only when the emitted value differs from the previous one
                val lastValue = AtomicReference<List<ResultsMapModel.ViewModel.MapItem>>()
                stream.doOnNext { value ->
                    if (value != lastValue.get()) {
                        clusterer.setUnclusteredItems(value)
                        lastValue.lazySet(value)
                    }
                }
            }
    /**
     * Starts with None so fullViewModel can emit before any marker is tapped.
     */
    private val selectedItemStream: BehaviorRelay<ResultsMapModel.ViewModel.SelectedItem> =
        BehaviorRelay
            .createDefault<ResultsMapModel.ViewModel.SelectedItem>(None)

    /**
     * Full models and POI zone models are emitted independently and interleave in arrival order.
     */
    fun viewModel(
        cameraChanges: Observable<ResultsMapModel.ViewAction.OnCameraChange>
    ): Observable<ResultsMapModel.ViewModel> =
        Observable.merge(
            fullViewModel(cameraChanges),
            poiZoneModel()
        )

    private fun fullViewModel(
        cameraChanges: Observable<ResultsMapModel.ViewAction.OnCameraChange>
    ): Observable<FullModel> {
        val clusteringObservable = clusteringObservable(cameraChanges)
        // Repeated unselectMarker calls, such as one per filter change, do not re-emit the same
        // None.
        val selectedItemStream = selectedItemStream.distinctUntilChanged()
        return Observables.combineLatest(
            clusteringObservable,
            selectedItemStream,
            { clusterResult, selectedItem ->
                val hotels = clusterResult.hotelsWithPriceClusters
                val hotelsWithoutPrices = clusterResult.hotelsWithoutPriceClusters
                val unclustered = clusterResult.unclusteredItems
                val view = prepareGeneralView(clusterResult.hotelsWithPriceItems)
                // The selection keeps the items as they were when tapped, so their favorite flag
                // is refreshed from the repository on every emission.
                val updatedSelectedItem = when (selectedItem) {
                    is Item -> selectedItem.copy(data = selectedItem.data.updateFavoriteState())
                    is ResultsMapModel.ViewModel.SelectedItem.Cluster -> selectedItem.copy(data = selectedItem.data.map { it.updateFavoriteState() })
                    is None -> selectedItem
                }
                // The button is hidden only when the price filter state is NOT_AVAILABLE; with no
                // filters or no price filter the comparison is null != NOT_AVAILABLE, so it stays
                // visible.
                val visible = filtersRepository.getFilters()?.priceFilter?.state != Filter.State.NOT_AVAILABLE
                FullModel(
                    hotels = hotels,
                    hotelsWithoutPrices = hotelsWithoutPrices,
                    unclustered = unclustered,
                    view = view,
                    selectedItem = updatedSelectedItem,
                    priceClustersButtonVisible = visible
                )
            })
    }

    /**
     * All three inputs must emit once before the first clustering; afterwards any camera move or
     * new hotel or unclustered list re-clusters with the latest projection and zoom, while the
     * hotel and item values are unused because the clusterer already holds them.
     */
    private fun clusteringObservable(
        viewActions: Observable<ResultsMapModel.ViewAction.OnCameraChange>
    ): Observable<ResultsClusterer.ClusterResult> =
        Observables.combineLatest(
            viewActions,
            resultsObservable,
            unclusteredItemsObservable,
            { action, _, _ ->
                clusterer.cluster(
                    projection = action.projection,
                    zoomLevel = action.zoomLevel
                )
            }
        )

    private fun prepareGeneralView(items: List<ResultsMapModel.ViewModel.MapItem.Hotel>) =
        GeneralView(
            hotels = items,
            center = searchParams.destinationData.location.toLatLng(),
            centerRadiusMeters = when (searchParams.destinationData) {
                is DestinationData.Hotel -> {
                    // Throws IllegalStateException if filters are null here; a missing distance
                    // filter param or distance gives 0.0. For example a hotel destination with
                    // distance 2.0 gives 2.0, while any other destination gives 0.0.
                    checkNotNull(filtersRepository.getFilters())
                        .distanceFilter
                        .params
                        ?.distance
                        ?: .0
                }
                else -> 0.0
            }
        )

    private fun poiZoneModel() =
        poiZoneSelectorInteractor
            .selectedPoiZone()
            .map { ResultsMapModel.ViewModel.PoiZoneModel(it) }

    /**
     * A single tapped marker becomes an Item selection.
     */
    fun selectMarker(item: ResultsMapModel.ViewModel.MapItem) {
        selectedItemStream.accept(Item(item))
    }

    /**
     * A list of markers, such as a tapped cluster, becomes a Cluster selection.
     */
    fun selectMarker(items: List<ResultsMapModel.ViewModel.MapItem>) {
        selectedItemStream.accept(ResultsMapModel.ViewModel.SelectedItem.Cluster(items))
    }

    fun unselectMarker() {
        selectedItemStream.accept(None)
    }

    /**
     * Only HotelWithPrice carries a favorite flag; every other item is returned unchanged.
     */
    private fun ResultsMapModel.ViewModel.MapItem.updateFavoriteState() =
        when (this) {
            is HotelWithPrice -> copy(isFavorite = favoritesRepository.isFavorite(hotelData.hotel.id))
            else -> this
        }

    /**
     * For a hotel destination that hotel is removed from the clustered list, since
     * prepareSearchParamsItems shows it separately as a DestinationHotel.
     */
    private fun excludeDestinationHotel(list: List<GodHotel>) =
        when (val destinationData = searchParams.destinationData) {
            is DestinationData.Hotel -> list.filter { it.hotel.id != destinationData.hotelId }
            else -> list
        }

    private fun convertToMapItems(list: List<GodHotel>): List<ResultsMapModel.ViewModel.MapItem.Hotel> {
        // The total price preference is read on each conversion, so a change takes effect on the
        // next emission of hotels or favorites.
        val displayPriceConverter = DisplayPriceConverter(
            isTotalPrice = profilePreferences.getTotalPricePerNight().get(),
            nightsCount = searchParams.calendarData.nightsCount
        )
        return list.map { hotel ->
            when (hotel.roomsAvailability) {
                // UNKNOWN availability is still shown with a price; every other availability
                // becomes a HotelWithoutPrice.
                RoomsAvailability.HAS_ROOMS, RoomsAvailability.UNKNOWN -> {
                    prepareHotelWithPriceItem(hotel, displayPriceConverter)
                }
                else -> {
                    prepareHotelWithoutPriceItem(hotel)
                }
            }
        }
    }

    private fun prepareHotelWithPriceItem(
        hotel: GodHotel,
        displayPriceConverter: DisplayPriceConverter
    ): HotelWithPrice {
        val item = HotelWithPrice(
            point = hotel.hotel.coordinates.toLatLng(),
            hotelData = hotel,
            priceString = hotel.minPriceOffer?.let {
                // priceString is null when the hotel has no minPriceOffer; otherwise the offer
                // price is passed through the converter and formatted in the search currency.
                priceFormatter.format(
                    price = displayPriceConverter.displayPrice(it.price),
                    currency = searchParams.additionalData.currency
                )
            },
            currencySign = currencySignFormatter.getSign(searchParams.additionalData.currency),
            isFavorite = favoritesRepository.isFavorite(hotel.hotel.id)
        )
        return item
    }

    /**
     * Unpriced hotels carry only position and data, with no price, currency sign or favorite flag.
     */
    private fun prepareHotelWithoutPriceItem(hotel: GodHotel): ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithoutPrice {
        val item = ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithoutPrice(
            point = hotel.hotel.coordinates.toLatLng(),
            hotelData = hotel
        )
        return item
    }

    /**
     * Items are ordered distance target first, then the destination marker, then airports; each
     * part may be empty.
     */
    private fun prepareUnclusteredItems(results: Search.Results): List<ResultsMapModel.ViewModel.MapItem> =
        sequenceOf<ResultsMapModel.ViewModel.MapItem>()
            .plus(prepareDistanceTargetItem())
            .plus(prepareSearchParamsItems(results.hotels))
            .plus(prepareAirportItems(results.poisInCities))
            .toList()

    /**
     * An airport listed under several cities appears once, keeping its first occurrence.
     */
    private fun prepareAirportItems(data: Map<City, List<Poi>>) =
        data
            .values
            .flatten()
            .filter { it.isAirport }
            .distinctBy { it.id }
            .map { point ->
                ResultsMapModel.ViewModel.MapItem.Poi(
                    point = point.coordinates.toLatLng(),
                    label = point.name,
                    poiCategory = point.category
                )
            }

    /**
     * Only MapPoint and CityCenter targets have a location to show; any other target, or no
     * distance filter params, gives an empty sequence.
     */
    private fun prepareDistanceTargetItem(): Sequence<ResultsMapModel.ViewModel.MapItem.DistanceTarget> =
        filtersRepository
            .getFilters()
            ?.distanceFilter
            ?.params
            ?.distanceTarget
            ?.let { target ->
                val location = (target as? DistanceTarget.SingleLocation.MapPoint)?.location
                    ?: (target as? DistanceTarget.SingleLocation.CityCenter)?.location
                    ?: return@let null
                // Hidden only when the search destination is itself a map point at the same
                // location, where the DestinationPoint pin already marks it; for a city
                // destination the target is always shown.
                val shouldBeDisplayedOnMap =
                    searchParams.destinationData !is DestinationData.MapPoint || location != searchParams.destinationData.location
                if (shouldBeDisplayedOnMap) {
                    ResultsMapModel.ViewModel.MapItem.DistanceTarget(
                        point = location.toLatLng(),
                        label = target.title(stringProvider),
                        distanceTarget = target
                    )
                } else null
            }
            ?.let { sequenceOf(it) }
            ?: emptySequence()

    private fun prepareSearchParamsItems(hotels: List<GodHotel>): Sequence<ResultsMapModel.ViewModel.MapItem> =
        when (val destination = searchParams.destinationData) {
            is DestinationData.City -> emptySequence()
            is DestinationData.Hotel -> {
                // The marker uses the destination's location but the hotel data found in the
                // results by id; if the hotel is not in the results no marker is produced. A city
                // destination never gets a marker.
                hotels.find { it.hotel.id == destination.hotel.id }?.let {
                    DestinationHotel(
                        point = destination.location.toLatLng(),
                        hotelData = it
                    )
                }?.let { sequenceOf(it) }.orEmpty()
            }
            is DestinationData.Poi -> {
                DestinationPoint(
                    point = destination.location.toLatLng(),
                    label = destination.poiData.name
                ).let { sequenceOf(it) }
            }
            is DestinationData.MapPoint -> {
                // A map point destination has no name of its own, so its label comes from a string
                // resource.
                DestinationPoint(
                    point = destination.location.toLatLng(),
                    label = stringProvider.getString(R.string.hl_pin_on_map)
                ).let { sequenceOf(it) }
            }
        }
}
