/*
 * Turns a filter tree into the ordered list of rows the filters screen renders. build picks one of
 * three builders from the head filter's runtime type: simple search, open-jaw, or one segment of
 * an open-jaw search. Each builder appends sections through MutableList extension helpers in a
 * fixed order, so the call order is the on-screen order. Header and sorting texts come from string
 * resources. Segment data is read from the search params repository on every build, and city names
 * come from the result of the last started search. Most helpers add a row only when its filter's
 * state is AVAILABLE.
 */
package cyvatix.flights.search.filters.presentation.v2

import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.Filter.State.AVAILABLE
import cyvatix.common.filters.base.FilterGroup
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.filters.data.PreviousFiltersStateRepository
import cyvatix.flights.search.filters.domain.filters.openjaw.OpenJawHeadFilter
import cyvatix.flights.search.filters.domain.filters.openjaw.SegmentFilters
import cyvatix.flights.search.filters.domain.filters.proposal.BaggageFilter
import cyvatix.flights.search.filters.domain.filters.proposal.PaymentMethodFilter
import cyvatix.flights.search.filters.domain.filters.proposal.PriceFilter
import cyvatix.flights.search.filters.domain.filters.simple.SimpleSearchHeadFilter
import cyvatix.flights.search.filters.domain.filters.ticket.VehicleModelsFilterGroup
import cyvatix.flights.search.filters.domain.filters.transfer.OvernightTransferFilter
import cyvatix.flights.search.filters.domain.filters.transfer.SameAirportsTransferFilter
import cyvatix.flights.search.filters.domain.filters.transfer.SightseeingTransferFilter
import cyvatix.flights.search.filters.domain.filters.transfer.StopOversCountFilter
import cyvatix.flights.search.filters.domain.filters.transfer.StopOversDelayFilter
import cyvatix.flights.search.filters.domain.filters.transfer.VisaRequiredTransferFilter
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
import cyvatix.flights.search.sorttickets.SortType.ByArrival
import cyvatix.flights.search.sorttickets.SortType.ByArrivalOnReturn
import cyvatix.flights.search.sorttickets.SortType.ByBadge
import cyvatix.flights.search.sorttickets.SortType.ByDeparture
import cyvatix.flights.search.sorttickets.SortType.ByDepartureOnReturn
import cyvatix.flights.search.sorttickets.SortType.ByDuration
import cyvatix.flights.search.sorttickets.SortType.ByPrice
import cyvatix.flights.search.sorttickets.SortType.ByRating
import cyvatix.flights.search.sorttickets.data.SortingTypeRepository
import cyvatix.shared.places.LocationIata
import com.ixdelia.utils.BuildInfo
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.remoteconfig.Firebase
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

/**
 * Implements the presentation-layer interface of the same simple name, hence the fully qualified
 * supertype; deviceDataProvider is used only to obtain res and is not kept as a property.
 */
class FiltersViewStateFactory(
    deviceDataProvider: DeviceDataProvider,
    val appBuildInfo: AppBuildInfo,
    val searchParamsRepository: SearchParamsRepository,
    val lastStartedSearchSignRepository: LastStartedSearchSignRepository,
    val getSearchResult: GetSearchResultUseCase,
    val sortingTypeRepository: SortingTypeRepository,
    val previousFiltersStateRepository: PreviousFiltersStateRepository,
    @Firebase
    val remoteConfigRepository: AsRemoteConfigRepository,
) : cyvatix.flights.search.filters.presentation.FiltersViewStateFactory {

    /**
     * Captured once when the factory is created and shared by every section helper to resolve
     * header, segment and sorting texts.
     */
    val res = deviceDataProvider.getResources()

    override fun build(filters: FilterGroup<*, *>): List<FiltersListItem> {
        // Any other FilterGroup subclass makes error() throw IllegalStateException, so a new head
        // filter type needs its own branch here.
        return when (filters) {
            is SimpleSearchHeadFilter -> buildSimpleSearchViewModel(filters)
            is OpenJawHeadFilter -> buildOpenJawViewModel(filters)
            is SegmentFilters -> buildSegmentViewModel(filters)
            else -> error("Cannot build view state of unknown class ${filters::class.java}")
        }
    }

    override fun buildTitleForSegment(index: Int): String {
        // Looks the segment up by position in the current search params and formats it through
        // buildTitle as "origin - destination"; a null result gives an empty string, while an
        // index outside the list throws instead of falling back.
        return searchParamsRepository.get().segments[index]
            ?.let(::buildTitle)
            ?: ""
    }

    /**
     * Rows appear in this order: restore button, popular, stopovers, time filters per direction,
     * price, duration, baggage, airport/airline/agency groups, aircraft, sorting.
     */
    fun buildSimpleSearchViewModel(filter: SimpleSearchHeadFilter): List<FiltersListItem> {
        val searchParams = searchParamsRepository.get()
        return mutableListOf<FiltersListItem>().apply {
            // The restore row goes first, above every section header, and only when the previous
            // filter state can be restored.
            if (needToShowPrevFiltersBtn()) {
                add(ApplyPrevFiltersItem)
            }

            // The stop-overs count filter is passed here and again to the stopovers section, so it
            // can appear in both places.
            addPopularFiltersSection(
                baggageFilter = filter.proposalFilters.baggageFilter,
                stopOversCountFilter = filter.stopOversCountFilter,
                paymentMethodFilter = filter.proposalFilters.uzcardPaymentTypeFilter
            )

            addStopoversSection(
                filter.stopOversCountFilter,
                filter.stopOversDelayFilter,
                filter.overnightFilter,
                filter.sameAirportFilter,
                filter.sightseeingTransferFilter,
                filter.visaRequiredTransferFilter
            )

            // Reads the segments again from the same searchParams snapshot taken above, so the
            // headers match the passenger count used for the price row.
            addSimpleSegmentFilters(
                segments = searchParams.segments,
                filter = filter,
            )
            addPriceSection(
                priceFilter = filter.proposalFilters.priceFilter,
                passengersCount = searchParams.passengers.passengersCount
            )
            add(DurationFilterItem(filter.durationFilter))

            addEquipmentTransferSection(filter)

            add(FiltersSectionDivider)
            add(AirportFiltersGroupItem(filter.airportsFilterGroup))
            add(AirlineFiltersGroupItem(filter.carriersFilterGroup))
            add(AgencyFiltersGroupItem(filter.proposalFilters.gatesFilterGroup))

            addAircraftFilter(
                aircraftFilterGroup = filter.vehiclesFilterGroup,
            )

            addSortingSection()
        }
    }

    /**
     * No duration, airport group or restore row at this level; per-segment filters are reached
     * through the SegmentFiltersItem rows added below.
     */
    fun buildOpenJawViewModel(filter: OpenJawHeadFilter): List<FiltersListItem> {
        val searchParams = searchParamsRepository.get()
        val segments = searchParams.segments

        return mutableListOf<FiltersListItem>().apply {
            addPopularFiltersSection(
                baggageFilter = filter.proposalFilters.baggageFilter,
                stopOversCountFilter = null,
                paymentMethodFilter = filter.proposalFilters.uzcardPaymentTypeFilter
            )

            addCommonStopoversSection(filter.sightseeingLayoverFilter, filter.visaStopoverFilter)

            // Adds one row per search segment; its index ties the row to the list that
            // buildSegmentViewModel builds for that segment.
            addOpenJawSegmentFilters(segments)
            addPriceSection(
                priceFilter = filter.proposalFilters.priceFilter,
                passengersCount = searchParams.passengers.passengersCount
            )

            add(FiltersSectionDivider)
            add(AirlineFiltersGroupItem(filter.airlinesFilterGroup))
            add(AgencyFiltersGroupItem(filter.proposalFilters.gatesFilterGroup))

            addAircraftFilter(
                aircraftFilterGroup = filter.aircraftsFilterGroup,
            )

            addSortingSection()
        }
    }

    fun buildSegmentViewModel(filters: SegmentFilters): List<FiltersListItem> {
        val searchParams = searchParamsRepository.get()
        // filters.segmentIndex must be a valid index into the current search params' segments,
        // otherwise the lookup throws.
        val segment = searchParams.segments[filters.segmentIndex]

        return mutableListOf<FiltersListItem>().apply {
            // Baggage and payment are head-level proposal filters, so here only the stop-over
            // count can make the popular section appear.
            addPopularFiltersSection(
                baggageFilter = null,
                stopOversCountFilter = filters.stopOversCountFilter,
                paymentMethodFilter = null
            )
            // Sightseeing and visa parameters keep their null defaults, so those rows are never
            // added on a segment screen.
            addStopoversSection(
                stopOversCountFilter = filters.stopOversCountFilter,
                stopOversDelayFilter = filters.stopOversDelayFilter,
                overnightFilter = filters.overnightFilter,
                sameAirportFilter = filters.sameAirportsFilter
            )

            // The header is formatted with the raw origin value from the search params, not a
            // resolved city name.
            add(FilterSectionHeader(res.getString(R.string.filters_title_section_departure, segment.origin)))

            // Passes the segment's real index, whereas the simple search passes fixed 0 and 1.
            add(DepartureTimeFilterItem(filters.departureTimeFilter, filters.segmentIndex))
            add(ArrivalTimeFilterItem(filters.arrivalTimeFilter))

            add(FiltersSectionDivider)
            add(DurationFilterItem(filters.durationFilter))

            add(FiltersSectionDivider)
            add(AirportFiltersGroupItem(filters.airportsFilterGroup))
        }
    }

    fun needToShowPrevFiltersBtn(): Boolean = previousFiltersStateRepository.canBeRestored()

    /**
     * The header and row are added only if at least one argument is non-null and AVAILABLE.
     * PopularFiltersItem still gets the original arguments, not the filtered ones, so an
     * unavailable filter reaches the item as is. Example: baggage available, stop-over count
     * unavailable, payment null gives a header plus PopularFiltersItem(baggage, stopOverCount,
     * null).
     */
    fun MutableList<FiltersListItem>.addPopularFiltersSection(
        baggageFilter: BaggageFilter?,
        stopOversCountFilter: StopOversCountFilter?,
        paymentMethodFilter: PaymentMethodFilter?
    ) {
        // The section with its header is shown only if at least one of the filters is available
        val activeBaggageFilter = baggageFilter?.takeIf { it.available() }
        val activeStopOversCountFilter = stopOversCountFilter?.takeIf { it.available() }
        val activePaymentMethodFilter = paymentMethodFilter?.takeIf { it.available() }

        if (activeBaggageFilter != null ||
            activeStopOversCountFilter != null ||
            activePaymentMethodFilter != null
        ) {
            add(FilterSectionHeader(res.getString(R.string.title_populars_filter)))
            add(PopularFiltersItem(baggageFilter, stopOversCountFilter, paymentMethodFilter))
        }
    }

    fun MutableList<FiltersListItem>.addPriceSection(
        priceFilter: PriceFilter,
        passengersCount: Int,
    ) {
        add(FiltersSectionDivider)
        add(PriceFilterItem(priceFilter, passengersCount))
    }

    /**
     * The header is always added, even when no filter below is available. A divider always
     * separates the count and delay rows from the checkbox-style rows. The optional sightseeing
     * and visa filters default to null for callers that lack them.
     */
    fun MutableList<FiltersListItem>.addStopoversSection(
        stopOversCountFilter: StopOversCountFilter,
        stopOversDelayFilter: StopOversDelayFilter,
        overnightFilter: OvernightTransferFilter,
        sameAirportFilter: SameAirportsTransferFilter,
        sightseeingTransferFilter: SightseeingTransferFilter? = null,
        visaRequiredTransferFilter: VisaRequiredTransferFilter? = null
    ) {
        add(FilterSectionHeader(res.getString(R.string.filters_title_section_stopovers)))

        if (stopOversCountFilter.available()) {
            add(StopOversCountFilterItem(stopOversCountFilter))
        }
        if (stopOversDelayFilter.available()) {
            add(StopOversDelayFilterItem(stopOversDelayFilter))
        }
        add(FiltersSectionDivider)

        // The safe call yields null for a missing filter, so the comparison with true treats null
        // as not available.
        if (visaRequiredTransferFilter?.available() == true) {
            add(VisaStopoverFilterItem(visaRequiredTransferFilter, visaRequiredTransferFilter.countriesWithStopoverVisa))
        }
        if (overnightFilter.available()) {
            add(OvernightFilterItem(overnightFilter))
        }
        if (sameAirportFilter.available()) {
            add(SameAirportsFilterItem(sameAirportFilter))
        }
        if (sightseeingTransferFilter?.available() == true) {
            add(SightseeingLayoverFilterItem(sightseeingTransferFilter))
        }
    }

    /**
     * Unlike addStopoversSection, this header depends on availability, and only the visa and
     * sightseeing rows exist; they keep the same relative order as the full section.
     */
    fun MutableList<FiltersListItem>.addCommonStopoversSection(
        sightseeingTransferFilter: SightseeingTransferFilter,
        visaRequiredTransferFilter: VisaRequiredTransferFilter
    ) {
        // Add header only if we have any filter of group available
        val sightseeingAvailable = sightseeingTransferFilter.available()
        val visaAvailable = visaRequiredTransferFilter.available()
        if (sightseeingAvailable || visaAvailable) {
            add(FilterSectionHeader(res.getString(R.string.filters_title_section_stopovers)))
        }

        if (visaAvailable) {
            add(
                VisaStopoverFilterItem(
                    visaRequiredTransferFilter,
                    visaRequiredTransferFilter.countriesWithStopoverVisa
                )
            )
        }
        if (sightseeingAvailable) {
            add(SightseeingLayoverFilterItem(sightseeingTransferFilter))
        }
    }

    fun MutableList<FiltersListItem>.addSimpleSegmentFilters(
        segments: List<Segment>,
        filter: SimpleSearchHeadFilter
    ) {
        // first() throws on an empty segment list, so at least one segment is required.
        add(FilterSectionHeader(res.getString(R.string.filters_title_section_departure, segments.first().origin)))

        // Outbound time filters always use index 0.
        add(DepartureTimeFilterItem(filter.departureTimeFilter, 0))
        add(ArrivalTimeFilterItem(filter.arrivalTimeFilter))

        // A return pair is added only for exactly two segments, headed by the last segment's
        // origin, which is the return departure point; with one or three or more segments only the
        // outbound pair is shown.
        if (segments.size == 2) {
            add(
                FilterSectionHeader(
                    res.getString(R.string.filters_title_section_departure, segments.last().origin)
                )
            )
            add(DepartureTimeFilterItem(filter.departureBackTimeFilter, 1))
            add(ArrivalTimeFilterItem(filter.arrivalBackTimeFilter))
        }
    }

    fun MutableList<FiltersListItem>.addSortingSection() {
        add(FiltersSectionDivider)
        // The title reflects sortingTypeRepository.candidate at build time.
        add(SortingPickerItem(getTitleForSortingType()))
    }

    /**
     * The section holds only the baggage checkbox; the early return keeps its header from
     * appearing with nothing under it.
     */
    fun MutableList<FiltersListItem>.addEquipmentTransferSection(filter: SimpleSearchHeadFilter) {
        val baggageFilter = filter.proposalFilters.baggageFilter

        val baggageFilterAvailable = baggageFilter.available()

        if (!baggageFilterAvailable) return

        add(FilterSectionHeader(res.getString(R.string.filters_title_section_equipment_transfer)))

        if (baggageFilterAvailable) {
            add(CheckedFilterItem(baggageFilter, R.string.filters_title_baggage, R.drawable.ic_baggage))
        }
    }

    fun MutableList<FiltersListItem>.addOpenJawSegmentFilters(segments: List<Segment>) {
        // Each row's title comes from buildTitle, which fetches the last search result once per
        // segment.
        add(FilterSectionHeader(res.getString(R.string.filters_title_section_segment_filters)))

        segments.forEachIndexed { index, segment ->
            add(SegmentFiltersItem(index, buildTitle(segment)))
        }
    }

    fun MutableList<FiltersListItem>.addAircraftFilter(
        aircraftFilterGroup: VehicleModelsFilterGroup,
    ) {
        // Both the remote config flag and the app type are checked on every build, so the row
        // appears only when the flag is on and the app is not the SDK build.
        if (
            remoteConfigRepository.isAircraftFilterEnabled() &&
            appBuildInfo.getAppType() != BuildInfo.AppType.SDK
        ) {
            add(AircraftFiltersGroupItem(aircraftFilterGroup))
        }
    }

    fun getTitleForSortingType(): String {
        // The when has no else branch, so it must cover every SortType value; ByBadge maps to the
        // best-by-price title.
        return res.getString(
            when (sortingTypeRepository.candidate) {
                ByBadge -> R.string.sorting_best_by_price
                ByPrice -> R.string.sorting_by_price
                ByDeparture -> R.string.sorting_by_departure
                ByArrival -> R.string.sorting_by_arrival
                ByDepartureOnReturn -> R.string.sorting_by_departure_on_return
                ByArrivalOnReturn -> R.string.sorting_by_arrival_on_return
                ByDuration -> R.string.sorting_by_duration
                ByRating -> R.string.sorting_by_rating
            }
        )
    }

    /**
     * Only the AVAILABLE state counts; any other Filter.State value leaves the row out.
     */
    fun Filter<*>.available(): Boolean = state == AVAILABLE

    fun buildTitle(segment: Segment): String {
        // Cities are keyed by LocationIata built from the segment's origin and destination values.
        // A missing city or name gives an empty side. Example: origin found as "A" and destination
        // missing gives "A - ".
        val cities = getSearchResult(lastStartedSearchSignRepository.get()).cities
        val origin = cities[LocationIata(segment.origin)]?.name?.default ?: ""
        val destination = cities[LocationIata(segment.destination)]?.name?.default ?: ""

        return "$origin - $destination"
    }
}
