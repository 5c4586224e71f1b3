/*
 * Turns a search's filter tree into the ordered list of headers, dividers and filter items that
 * the filters screen shows. build picks one of three builders from the concrete group type: simple
 * search, open-jaw head, or one open-jaw segment. Each builder fills one mutable list by calling
 * the shared add helpers in a fixed order, so the order of those calls is the on-screen order. The
 * helpers read search params, the sorting candidate, remote config and the previous-filters
 * repository at call time, so every result reflects those repositories at the moment build runs.
 * Most items appear only when their filter's state is AVAILABLE.
 */
package cyvatix.flights.search.filters.presentation.v1

import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterGroup
import cyvatix.flights.search.filters.data.PreviousFiltersStateRepository
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.AgencyFiltersGroupItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.AircraftFiltersGroupItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.AirlineFiltersGroupItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.AirportFiltersGroupItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.ApplyPrevFiltersItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.ArrivalTimeFilterItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.CheckedFilterItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.DepartureTimeFilterItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.DurationFilterItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.FilterSectionHeader
import cyvatix.flights.search.filters.presentation.FiltersListItem.FiltersSectionDivider
import cyvatix.flights.search.filters.presentation.FiltersListItem.OvernightFilterItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.PopularFiltersItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.PriceFilterItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.SameAirportsFilterItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.SegmentFiltersItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.SightseeingLayoverFilterItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.SortingPickerItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.StopOversCountFilterItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.StopOversDelayFilterItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.VisaStopoverFilterItem
import cyvatix.flights.search.sorttickets.SortType
import cyvatix.flights.search.sorttickets.data.SortingTypeRepository
import com.ixdelia.utils.BuildInfo.AppType
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.remoteconfig.Firebase
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.MultimediaFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.PaymentTypeFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.SightseeingLayoverFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.StopOversDelayFilter
import ru.cyvatix.repositories.filters.domain.UsbFilter
import ru.cyvatix.repositories.filters.domain.VisaStopoverFilter
import ru.cyvatix.repositories.filters.domain.WifiFilter
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawHeadFilter
import ru.cyvatix.repositories.filters.domain.openjaw.SegmentFilters
import ru.cyvatix.repositories.filters.domain.simple.SameAirportsFilter
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchHeadFilter
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

/**
 * Holds two AppBuildInfo values: buildInfo decides whether amenities are shown in build, and
 * appBuildInfo decides whether the aircraft group is shown in addAircraftFilter. Both are compared
 * against AppType.SDK.
 */
class FiltersViewStateFactory constructor(
    deviceDataProvider: DeviceDataProvider,
    private val appBuildInfo: AppBuildInfo,
    private val blockingPlacesRepository: BlockingPlacesRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val sortingTypeRepository: SortingTypeRepository,
    private val previousFiltersStateRepository: PreviousFiltersStateRepository,
    private val buildInfo: AppBuildInfo,
    @Firebase private val remoteConfigRepository: AsRemoteConfigRepository
) : cyvatix.flights.search.filters.presentation.FiltersViewStateFactory {

    /**
     * Resources are taken once, at construction, and every string in the produced lists is
     * resolved through this instance.
     */
    private val res = deviceDataProvider.getResources()

    override fun build(filters: FilterGroup<*, *>): List<FiltersListItem> {
        // SDK builds never get the wifi, multimedia or usb section. The open-jaw head builder
        // takes no flag because it never adds amenities at all.
        val showAmenities = buildInfo.appType != AppType.SDK
        // Any FilterGroup other than these three types ends in error(), which throws
        // IllegalStateException naming the class, so a new group type needs its own branch here.
        return when (filters) {
            is SimpleSearchHeadFilter -> buildSimpleSearchViewModel(filters, showAmenities)
            is OpenJawHeadFilter -> buildOpenJawFiltersViewModel(filters)
            is SegmentFilters -> buildSegmentFiltersViewModel(filters, showAmenities)
            else -> error("Cannot build view state of unknown class ${filters.javaClass}")
        }
    }

    /**
     * Produces "origin city - destination city" for the segment at segmentIndex via buildTitle; an
     * index outside the current segments fails on the lookup, and the null branch of ?.let falls
     * back to orEmpty.
     */
    override fun buildTitleForSegment(segmentIndex: Int): String {
        return searchParamsRepository
            .get()
            .segments[segmentIndex]
            ?.let { segment ->
                buildTitle(segment)
            }.orEmpty()
    }

    /**
     * Builds the list in this fixed order: optional restore button, popular, stopovers, departure
     * and arrival times per direction, price, duration, amenities, equipment transfer, then a
     * divider followed by airports, airlines, agencies, aircraft and sorting. The same stop-over
     * count filter is passed to both the popular and the stopovers sections, so it can show up in
     * both.
     */
    fun buildSimpleSearchViewModel(
        filter: SimpleSearchHeadFilter,
        showAmenities: Boolean
    ): List<FiltersListItem> {
        val params = searchParamsRepository.get()

        val list = mutableListOf<FiltersListItem>()

        // Only the simple search list ever starts with the restore-previous-filters item; the
        // open-jaw and segment builders never add it.
        if (needToShowPrevFiltersBtn()) {
            list.add(ApplyPrevFiltersItem)
        }
        addPopularFiltersSection(
            list,
            filter.baggageFilter,
            filter.stopOversCountFilter,
            filter.uzcardPaymentTypeFilter
        )
        addStopoversSection(
            list,
            filter.stopOversCountFilter,
            filter.stopOversDelayFilter,
            filter.overnightFilter,
            filter.sameAirportFilter,
            filter.sightseeingLayoverFilter,
            filter.visaStopoverFilter
        )

        // Segments come from the params snapshot read at the top, so the time sections and the
        // price passenger count describe the same search.
        val segments = params.segments
        addSimpleSegmentFilters(list, segments, filter)

        // The price item takes the passenger count from the same params snapshot.
        addPriceSection(list, filter.priceFilter, params.passengers.passengersCount)

        list.add(DurationFilterItem(filter.durationFilter))

        if (showAmenities) {
            addAmenitiesSection(list, filter.wifiFilter, filter.multimediaFilter, filter.usbFilter)
        }
        addEquipmentTransferSection(list, filter)

        list.add(FiltersSectionDivider)
        list.add(AirportFiltersGroupItem(filter.airportsFilterGroup))
        list.add(AirlineFiltersGroupItem(filter.airlinesFilterGroup))
        list.add(AgencyFiltersGroupItem(filter.agenciesFilterGroup))
        addAircraftFilter(list, filter.aircraftsFilterGroup)
        addSortingSection(list)

        return list
    }

    /**
     * Open-jaw heads get no per-leg time or stop-over count items. Instead there is one
     * SegmentFiltersItem per leg that carries the leg index, and buildSegmentFiltersViewModel
     * builds the list for the SegmentFilters with that index. The head list has no airport group;
     * airports appear only in the per-segment list.
     */
    fun buildOpenJawFiltersViewModel(filter: OpenJawHeadFilter): List<FiltersListItem> {
        val searchParams = searchParamsRepository.get()
        val segments = searchParams.segments

        val list = mutableListOf<FiltersListItem>()

        // The stop-over count is passed as null, so the popular section appears only if baggage or
        // payment type is available.
        addPopularFiltersSection(list, filter.baggageFilter, null, filter.uzcardPaymentTypeFilter)

        // The header is added only when the sightseeing or the visa filter is available, and no
        // divider follows, unlike addStopoversSection.
        addCommonStopoversSection(list, filter.sightseeingLayoverFilter, filter.visaStopoverFilter)

        addOpenJawSegmentFilters(list, segments)

        addPriceSection(list, filter.priceFilter, searchParams.passengers.passengersCount)

        list.add(FiltersSectionDivider)
        list.add(AirlineFiltersGroupItem(filter.airlinesFilterGroup))
        list.add(AgencyFiltersGroupItem(filter.agenciesFilterGroup))
        addAircraftFilter(list, filter.aircraftsFilterGroup)
        addSortingSection(list)

        return list
    }

    /**
     * Indexes the current segments with filters.segmentIndex, so the index must be valid for the
     * params at build time. The departure header formats the raw segment.origin value, not the
     * city name that buildTitle resolves.
     */
    fun buildSegmentFiltersViewModel(
        filters: SegmentFilters,
        showAmenities: Boolean
    ): List<FiltersListItem> {
        val segment = searchParamsRepository.get().segments[filters.segmentIndex]

        val list = mutableListOf<FiltersListItem>()

        // With baggage and payment passed as null, only an available stop-over count filter can
        // make the popular section appear here.
        addPopularFiltersSection(
            list,
            baggageFilter = null,
            stopOversCountFilter = filters.stopOversCountFilter,
            paymentTypeFilter = null
        )
        // Sightseeing and visa use their null defaults, so those two items are never added to a
        // segment list.
        addStopoversSection(
            list,
            filters.stopOversCountFilter,
            filters.stopOversDelayFilter,
            filters.overnightFilter,
            filters.sameAirportsFilter
        )

        list.add(FilterSectionHeader(res.getString(R.string.filters_title_section_departure, segment.origin)))
        // Passes the real segment index, unlike the simple builder, which hard-codes 0 and 1.
        list.add(DepartureTimeFilterItem(filters.departureTimeFilter, filters.segmentIndex))
        list.add(ArrivalTimeFilterItem(filters.arrivalTimeFilter))
        list.add(FiltersSectionDivider)
        list.add(DurationFilterItem(filters.durationFilter))

        if (showAmenities) {
            addAmenitiesSection(list, filters.wifiFilter, filters.multimediaFilter, filters.usbFilter)
        }

        list.add(FiltersSectionDivider)
        list.add(AirportFiltersGroupItem(filters.airportsFilterGroup))

        return list
    }

    fun needToShowPrevFiltersBtn(): Boolean {
        return previousFiltersStateRepository.canBeRestored()
    }

    /**
     * Adds the header and one PopularFiltersItem when at least one of the three filters is
     * non-null and AVAILABLE. The item receives the filters exactly as passed, including null or
     * unavailable ones. For example, baggage AVAILABLE, stop-over count not available and payment
     * null still gives a header plus an item that holds all three values.
     */
    fun addPopularFiltersSection(
        list: MutableList<FiltersListItem>,
        baggageFilter: BaggageFilter?,
        stopOversCountFilter: StopOversCountFilter?,
        paymentTypeFilter: PaymentTypeFilter?
    ) {
        // takeIf with a null-safe check turns both a null filter and a non-AVAILABLE one into
        // null, so the three locals serve only the any-available test.
        val availableBaggageFilter = baggageFilter.takeIf { it?.available() == true }
        val availableStopOversCountFilter = stopOversCountFilter.takeIf { it?.available() == true }
        val availablePaymentTypeFilter = paymentTypeFilter.takeIf { it?.available() == true }

        if (availableBaggageFilter != null || availableStopOversCountFilter != null || availablePaymentTypeFilter != null) {
            list.add(FilterSectionHeader(res.getString(R.string.title_populars_filter)))
            list.add(
                PopularFiltersItem(
                    baggageFilter,
                    stopOversCountFilter,
                    paymentTypeFilter
                )
            )
        }
    }

    /**
     * The price section is added unconditionally, always preceded by a divider, whatever the
     * filter's state.
     */
    fun addPriceSection(
        list: MutableList<FiltersListItem>,
        priceFilter: PriceFilter,
        passengersCount: Int
    ) {
        list.add(FiltersSectionDivider)
        list.add(PriceFilterItem(priceFilter, passengersCount))
    }

    /**
     * The header and the divider after count and delay are always added, even when nothing in the
     * section is available. If only the overnight filter is available, the result is header,
     * divider, overnight item. The visa item comes before overnight and same airports, and
     * sightseeing comes last; the two nullable filters are skipped when null.
     */
    fun addStopoversSection(
        list: MutableList<FiltersListItem>,
        stopOversCountFilter: StopOversCountFilter,
        stopOversDelayFilter: StopOversDelayFilter,
        overnightFilter: OvernightFilter,
        sameAirportsFilter: SameAirportsFilter,
        sightseeingLayoverFilter: SightseeingLayoverFilter? = null,
        visaStopoverFilter: VisaStopoverFilter? = null
    ) {
        list.add(FilterSectionHeader(res.getString(R.string.filters_title_section_stopovers)))
        if (stopOversCountFilter.available()) {
            list.add(StopOversCountFilterItem(stopOversCountFilter))
        }
        if (stopOversDelayFilter.available()) {
            list.add(StopOversDelayFilterItem(stopOversDelayFilter))
        }
        list.add(FiltersSectionDivider)
        if (visaStopoverFilter != null && visaStopoverFilter.available()) {
            list.add(
                VisaStopoverFilterItem(
                    filter = visaStopoverFilter,
                    countriesWithStopoverVisa = visaStopoverFilter.countriesWithStopoverVisa
                )
            )
        }
        if (overnightFilter.available()) {
            list.add(OvernightFilterItem(overnightFilter))
        }
        if (sameAirportsFilter.available()) {
            list.add(SameAirportsFilterItem(sameAirportsFilter))
        }
        if (sightseeingLayoverFilter != null && sightseeingLayoverFilter.available()) {
            list.add(SightseeingLayoverFilterItem(sightseeingLayoverFilter))
        }
    }

    /**
     * The visa item is added before the sightseeing item, matching the order in
     * addStopoversSection.
     */
    fun addCommonStopoversSection(
        list: MutableList<FiltersListItem>,
        sightseeingLayoverFilter: SightseeingLayoverFilter,
        visaStopoverFilter: VisaStopoverFilter
    ) {
        val isSightseeingAvailable = sightseeingLayoverFilter.available()
        val isVisaAvailable = visaStopoverFilter.available()
        if (isSightseeingAvailable || isVisaAvailable) {
            list.add(FilterSectionHeader(res.getString(R.string.filters_title_section_stopovers)))
        }
        if (isVisaAvailable) {
            list.add(
                VisaStopoverFilterItem(
                    filter = visaStopoverFilter,
                    countriesWithStopoverVisa = visaStopoverFilter.countriesWithStopoverVisa
                )
            )
        }
        if (isSightseeingAvailable) {
            list.add(SightseeingLayoverFilterItem(sightseeingLayoverFilter))
        }
    }

    /**
     * Expects at least one segment, because first() throws NoSuchElementException on an empty
     * list. The return-leg header and time items are added only when there are exactly two
     * segments; one segment, or three or more, gets only the outbound block. For segments [A→B,
     * B→A], the headers are formatted with A and then with B.
     */
    fun addSimpleSegmentFilters(
        list: MutableList<FiltersListItem>,
        segments: List<Segment>,
        filter: SimpleSearchHeadFilter
    ) {
        list.add(
            FilterSectionHeader(
                title = res.getString(R.string.filters_title_section_departure, segments.first().origin)
            )
        )
        // Outbound times use segment index 0 and the return times below use index 1, matching
        // first() and last() of a two-segment search.
        list.add(DepartureTimeFilterItem(filter.departureTimeFilter, segmentIndex = 0))
        list.add(ArrivalTimeFilterItem(filter.arrivalTimeFilter))
        if (segments.size == 2) {
            list.add(
                FilterSectionHeader(
                    title = res.getString(R.string.filters_title_section_departure, segments.last().origin)
                )
            )
            list.add(DepartureTimeFilterItem(filter.departureBackTimeFilter, segmentIndex = 1))
            list.add(ArrivalTimeFilterItem(filter.arrivalBackTimeFilter))
        }
    }

    /**
     * Always ends a head list with a divider and a picker whose title names the repository's
     * current candidate sort type.
     */
    fun addSortingSection(list: MutableList<FiltersListItem>) {
        list.add(FiltersSectionDivider)
        list.add(SortingPickerItem(getTitleForSortingType()))
    }

    fun addAmenitiesSection(
        list: MutableList<FiltersListItem>,
        wifiFilter: WifiFilter,
        multimediaFilter: MultimediaFilter,
        usbFilter: UsbFilter
    ) {
        // Returns before adding the header when none of the three is AVAILABLE, so an empty
        // amenities header never appears.
        if (!(wifiFilter.available() || multimediaFilter.available() || usbFilter.available())) return

        list.add(FilterSectionHeader(res.getString(R.string.filters_title_section_multimedia)))
        if (wifiFilter.available()) {
            list.add(CheckedFilterItem(wifiFilter, R.string.filters_title_wifi, R.drawable.ic_wifi))
        }
        if (multimediaFilter.available()) {
            list.add(
                CheckedFilterItem(
                    multimediaFilter,
                    R.string.filters_title_multimedia,
                    R.drawable.ic_multimedia
                )
            )
        }
        if (usbFilter.available()) {
            list.add(CheckedFilterItem(usbFilter, R.string.filters_title_usb, R.drawable.ic_usb))
        }
    }

    /**
     * The guard counts baggage as well as the three sports filters, so the section can consist of
     * baggage alone. Baggage can also appear in the popular section above.
     */
    fun addEquipmentTransferSection(
        list: MutableList<FiltersListItem>,
        filter: SimpleSearchHeadFilter
    ) {
        if (!(filter.winterTransitFilter.available() ||
                filter.divingTransitFilter.available() ||
                filter.bicycleTransitFilter.available() ||
                filter.baggageFilter.available())
        ) return

        list.add(FilterSectionHeader(res.getString(R.string.filters_title_section_equipment_transfer)))

        if (filter.baggageFilter.available()) {
            list.add(
                CheckedFilterItem(
                    filter = filter.baggageFilter,
                    titleRes = R.string.filters_title_baggage,
                    iconRes = R.drawable.ic_baggage
                )
            )
        }
        // Read from remote config on every build. It hides only the winter, diving and bicycle
        // items; the baggage item is not affected by it.
        val hideSportEqupmentFilter =
            remoteConfigRepository.hideSportEqupmentFilter()
        if (!hideSportEqupmentFilter) {
            if (filter.winterTransitFilter.available()) {
                list.add(
                    CheckedFilterItem(
                        filter.winterTransitFilter,
                        R.string.filters_title_winter,
                        R.drawable.ic_winter_equipment
                    )
                )
            }
            if (filter.divingTransitFilter.available()) {
                list.add(
                    CheckedFilterItem(
                        filter.divingTransitFilter,
                        R.string.filters_title_diving,
                        R.drawable.ic_diving
                    )
                )
            }
            if (filter.bicycleTransitFilter.available()) {
                list.add(
                    CheckedFilterItem(
                        filter.bicycleTransitFilter,
                        R.string.filters_title_bicycle,
                        R.drawable.ic_bicycle
                    )
                )
            }
        }
    }

    /**
     * The header is always added, then one item per segment in list order, each with its
     * zero-based index and a city-name title. For example, three legs give indices 0, 1 and 2.
     */
    fun addOpenJawSegmentFilters(
        list: MutableList<FiltersListItem>,
        segments: List<Segment>,
    ) {
        list.add(FilterSectionHeader(res.getString(R.string.filters_title_section_segment_filters)))
        segments.forEachIndexed { i, segment ->
            val title = buildTitle(segment)
            list.add(SegmentFiltersItem(i, title))
        }
    }

    /**
     * The aircraft group needs both the remote-config flag and a non-SDK build; if either check
     * fails, nothing is added.
     */
    fun addAircraftFilter(
        list: MutableList<FiltersListItem>,
        aircraftsFilterGroup: AircraftsFilterGroup
    ) {
        val isServerSideCheckEnabled = remoteConfigRepository.isAircraftFilterEnabled()
        if (isServerSideCheckEnabled && appBuildInfo.appType != AppType.SDK) {
            list.add(AircraftFiltersGroupItem(aircraftsFilterGroup))
        }
    }

    /**
     * The when is an expression with no else, so it must cover every SortType, and adding a sort
     * type requires a new branch here. ByBadge maps to the best-by-price string.
     */
    fun getTitleForSortingType(): String =
        sortingTypeRepository.getCandidate()
            .let { sortType ->
                when (sortType) {
                    SortType.ByBadge -> R.string.sorting_best_by_price
                    SortType.ByPrice -> R.string.sorting_by_price
                    SortType.ByDeparture -> R.string.sorting_by_departure
                    SortType.ByArrival -> R.string.sorting_by_arrival
                    SortType.ByDepartureOnReturn -> R.string.sorting_by_departure_on_return
                    SortType.ByArrivalOnReturn -> R.string.sorting_by_arrival_on_return
                    SortType.ByDuration -> R.string.sorting_by_duration
                    SortType.ByRating -> R.string.sorting_by_rating
                }
            }
            .let { res.getString(it) }

    /**
     * A member extension, so it can be used only inside this factory. Any state other than
     * AVAILABLE counts as not available and hides the item or section.
     */
    fun Filter<*>.available() = state == Filter.State.AVAILABLE

    /**
     * Makes two synchronous city-name lookups from IATA codes on the calling thread, so an
     * open-jaw head list does two lookups per leg. Origin A and destination B give "A - B".
     */
    fun buildTitle(segment: Segment): String {
        val origin = blockingPlacesRepository.getCityNameForIataSync(segment.origin)
        val destination = blockingPlacesRepository.getCityNameForIataSync(segment.destination)
        return "$origin - $destination"
    }
}
