/*
 * Gathers the current flight-search filter settings into a shared statistics record and reports an
 * "applied" event. filtersApplied reads the root filter, clears some accumulated flags and then
 * fills the record through either the simple or the open-jaw path. Both paths call the same
 * set*Stat helpers, which write into the one statData object. It then builds the list of applied
 * filter names, stores it in the record and in persistent data, and sends the event. Departure
 * button states arrive separately through onDepartureIntervalSelected and are only copied in on
 * the simple path, so they must be recorded before filtersApplied to be reported.
 */
package ru.cyvatix.screen.filters.statistics

import cyvatix.flights.search.filters.data.FiltersRepository
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.MultimediaFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.StopOversDelayFilter
import ru.cyvatix.repositories.filters.domain.UsbFilter
import ru.cyvatix.repositories.filters.domain.WifiFilter
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawHeadFilter
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchHeadFilter
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData

class FiltersStatisticsInteractor(
    private val resultsStatsPersistentData: ResultsStatsPersistentData,
    private val filtersStatistics: FiltersStatistics,
    private val filtersRepository: FiltersRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val statsPersistentData: FiltersStatsPersistentData
) {
    /**
     * The interactor keeps the record object that filtersStatistics exposes at construction, so
     * every write below lands in the data filtersStatistics sends with its events.
     */
    val statData = filtersStatistics.statData
    /**
     * Last button state chosen on the outbound tab (tab 0). It stays null until a state is chosen,
     * and the return field works the same way for tab 1.
     */
    private var directDepartureButtonState: String? = null
    private var returnDepartureButtonState: String? = null

    init {
        // The shared record is cleared once per interactor instance, not on each application of
        // filters.
        statData.reset()
    }

    fun filtersApplied() {
        val rootFilter = filtersRepository.get()
        // The persistent flag mirrors whether the root filter as a whole is enabled, independent
        // of which individual filters are counted below.
        resultsStatsPersistentData.isFiltersApplied = rootFilter.isEnabled
        // These flags are cleared because the helpers only ever switch them on. For example,
        // setStopOverFilterStat skips its work once stopoversFiltered is true, so without this
        // reset a flag from an earlier application would stay set.
        statData.stopoversFiltered = false
        statData.multimediaFiltered = false
        statData.wiFiFiltered = false
        statData.usbFiltered = false
        statData.overnightFiltered = false
        statData.timeFiltersApplied = false
        if (rootFilter is OpenJawHeadFilter) {
            fillInOpenJawStatData(rootFilter)
        } else {
            // Any root filter that is not open-jaw is assumed to be a simple-search filter; a
            // different type would throw ClassCastException here.
            rootFilter as SimpleSearchHeadFilter
            fillInSimpleStatData(rootFilter)
        }
        // The name list is built after filling, since appliedFilters only reads flags that the
        // fill methods have just written.
        val filtersList: List<String> = appliedFilters
        statData.appliedFiltersList = filtersList
        statsPersistentData.appliedFilters = filtersList
        // The event is sent last, so listeners see the record already completed with the name
        // list.
        filtersStatistics.sendEvent(FiltersEvent.Applied)
    }

    fun filtersReset() {
        // Only the persistent flag changes here; statData keeps whatever the last application
        // wrote.
        resultsStatsPersistentData.isFiltersApplied = false
    }

    fun prevFiltersRestored(isRestored: Boolean) {
        statData.previousFiltersRestored = isRestored
    }

    fun onDepartureIntervalSelected(tabPosition: Int, buttonState: String?) {
        // Button states are ignored when the search type is 1.
        if (searchParamsRepository.get().type == 1) return
        // Tab 0 feeds the outbound state and tab 1 the return state; any other position is
        // ignored.
        if (tabPosition == 0) directDepartureButtonState = buttonState
        if (tabPosition == 1) returnDepartureButtonState = buttonState
    }

    fun fillInSimpleStatData(rootFilter: SimpleSearchHeadFilter): FiltersStatData {
        val searchParams = searchParamsRepository.get()
        statData.apply {
            // first() throws NoSuchElementException if the search has no segments.
            startDate = searchParams.segments.first().date
            // A return date is recorded only for exactly two segments. One segment or three
            // segments both give null.
            returnDate = searchParams.run {
                takeIf { segments.size == 2 }?.segments?.last()?.date
            }
            isOpenJawSearch = false
            segmentsCount = searchParams.segments.size
            nothingChanged = rootFilter.enabledFilters().isEmpty()
            baggageFiltered = rootFilter.baggageFilter.isEnabled
            overnightFiltered = rootFilter.overnightFilter.isEnabled
            sightseeingLayoversFiltered = rootFilter.sightseeingLayoverFilter.isEnabled
            winterEquipmentFiltered = rootFilter.winterTransitFilter.isEnabled
            divingFiltered = rootFilter.divingTransitFilter.isEnabled
            bicycleFiltered = rootFilter.bicycleTransitFilter.isEnabled
            visaStopoverFiltered = rootFilter.visaStopoverFilter.isEnabled
            // The upper bound of the duration range is stored in whole minutes, e.g. a bound of 2
            // hours gives 120. If the filter is disabled, totalDuration is left as it was.
            if (rootFilter.durationFilter.isEnabled) {
                totalDuration = rootFilter.durationFilter.params
                    ?.endInclusive
                    ?.toMinutes()
                    ?.toInt()
            }
            // Unlike the open-jaw path, the simple path assigns this flag directly, so it reflects
            // this filter tree alone.
            timeFiltersApplied = rootFilter.durationFilter.isEnabled ||
                rootFilter.directFlightFilters.isEnabled ||
                rootFilter.returnFlightsFilters.isEnabled

            // Each helper writes into this same record. The stopover and amenity helpers only turn
            // flags on, which relies on the reset done in filtersApplied.
            setPriceFilterStat(this, rootFilter.priceFilter)
            setStopOverFilterStat(this, rootFilter.stopOversDelayFilter, rootFilter.stopOversCountFilter)
            setAirlinesFilterStat(this, rootFilter.airlinesFilterGroup)
            setAllianceFilterStat(this, rootFilter.alliancesFilterGroup)
            setAgenciesFilterStat(this, rootFilter.agenciesFilterGroup)
            setAirportsFilterStat(this, rootFilter.airportsFilterGroup)
            setAircraftsFilterStat(this, rootFilter.aircraftsFilterGroup)
            setAmenityFiltersStat(this, rootFilter.multimediaFilter, rootFilter.wifiFilter, rootFilter.usbFilter)
            setDirectTimeFiltersStat(this, rootFilter.departureTimeFilter, rootFilter.arrivalTimeFilter)
            setReturnTimeFiltersStat(this, rootFilter.departureBackTimeFilter, rootFilter.arrivalBackTimeFilter)
        }

        return statData
    }

    fun fillInOpenJawStatData(rootFilter: OpenJawHeadFilter): FiltersStatData {
        statData.apply {
            isOpenJawSearch = true
            // The open-jaw path does not write startDate or returnDate, so those keep any earlier
            // values.
            segmentsCount = searchParamsRepository.get().segments.size
            nothingChanged = rootFilter.enabledFilters().isEmpty()
            baggageFiltered = rootFilter.baggageFilter.isEnabled

            setPriceFilterStat(this, rootFilter.priceFilter)
            setAirlinesFilterStat(this, rootFilter.airlinesFilterGroup)
            setAllianceFilterStat(this, rootFilter.alliancesFilterGroup)
            setAgenciesFilterStat(this, rootFilter.agenciesFilterGroup)
            setAircraftsFilterStat(this, rootFilter.aircraftsFilterGroup)
            sightseeingLayoversFiltered = rootFilter.sightseeingLayoverFilter.isEnabled
            visaStopoverFiltered = rootFilter.visaStopoverFilter.isEnabled

            // Flags are ORed across all segments: a segment can turn a flag on but never back off.
            // Apart from the flags cleared in filtersApplied, statData is reset only in init, so a
            // true value left from an earlier call is kept too.
            rootFilter.segmentFilters.values.forEach { segmentFilters ->
                overnightFiltered = if (!overnightFiltered) segmentFilters.overnightFilter.isEnabled else overnightFiltered
                timeFiltersApplied = if (!timeFiltersApplied) {
                    segmentFilters.durationFilter.isEnabled ||
                        segmentFilters.departureTimeFilter.isEnabled ||
                        segmentFilters.arrivalTimeFilter.isEnabled
                } else {
                    timeFiltersApplied
                }
                // setStopOverFilterStat stops writing once stopoversFiltered is true. As a result,
                // stopoverDuration comes from the first segment with a stopover filter enabled;
                // segments before it each overwrite it, possibly with null.
                setStopOverFilterStat(this, segmentFilters.stopOversDelayFilter, segmentFilters.stopOversCountFilter)
                setAmenityFiltersStat(
                    this,
                    segmentFilters.multimediaFilter,
                    segmentFilters.wifiFilter,
                    segmentFilters.usbFilter
                )
            }
        }

        return statData
    }

    /**
     * Labels appear in this fixed order for each flag that is set, e.g. only price and baggage
     * gives ["price", "baggage"]. "duration" stands for any time filter, and the equipment labels
     * are suppressed for open-jaw searches, whose fill path never writes those flags.
     */
    val appliedFilters: List<String>
        get() = statData.run {
            listOf(
                "agencies".takeIf { agenciesFiltered },
                "airlines".takeIf { airlinesFiltered },
                "alliances".takeIf { alliancesFiltered },
                "overnight stopover".takeIf { overnightFiltered },
                "layovers".takeIf { stopoversFiltered },
                "price".takeIf { priceFiltered },
                "duration".takeIf { timeFiltersApplied },
                "baggage".takeIf { baggageFiltered },
                "amenities".takeIf { wiFiFiltered || usbFiltered || multimediaFiltered },
                "Winter equipment".takeIf { !isOpenJawSearch && winterEquipmentFiltered },
                "Cycling equipment".takeIf { !isOpenJawSearch && bicycleFiltered },
                "Diving equipment".takeIf { !isOpenJawSearch && divingFiltered },
                "Filter Layover With Visa".takeIf { visaStopoverFiltered }
            )
        }.filterNotNull()

    fun setPriceFilterStat(data: FiltersStatData, priceFilter: PriceFilter) {
        data.apply {
            priceFiltered = priceFilter.isEnabled
            // The price bound is recorded only while the filter is enabled, converted to Long from
            // the range's upper end.
            if (priceFiltered) filteredPrice = priceFilter.params?.endInclusive?.toLong()
        }
    }

    fun setStopOverFilterStat(
        data: FiltersStatData,
        stopOversDelayFilter: StopOversDelayFilter,
        stopOversCountFilter: StopOversCountFilter
    ) {
        data.apply {
            // The guard makes stopover state accumulate across calls: the first enabled delay or
            // count filter wins and later calls change nothing.
            if (!stopoversFiltered) {
                stopoversFiltered = stopOversDelayFilter.isEnabled || stopOversCountFilter.isEnabled
                stopoverDuration = stopOversDelayFilter.params?.endInclusive?.toMinutes()
            }
        }
    }

    fun setAirlinesFilterStat(data: FiltersStatData, airlinesFilterGroup: AirlinesFilterGroup) {
        airlinesFilterGroup.apply {
            data.apply {
                airlinesFiltered = isEnabled
                if (airlinesFiltered) {
                    val selected = mutableListOf<String>()
                    val deselected = mutableListOf<String>()

                    // Every child airline lands in exactly one list, keyed by IATA code: enabled
                    // children go to selected, the rest to deselected.
                    childFilters.forEach { filter ->
                        val iata = filter.iata
                        if (filter.isEnabled) selected.add(iata) else deselected.add(iata)
                    }

                    // Both lists are replaced only when the group is enabled; otherwise the
                    // earlier lists remain in the record.
                    selectedAirlines = selected
                    deselectedAirlines = deselected
                }
            }
        }
    }

    fun setAllianceFilterStat(data: FiltersStatData, alliancesFilterGroup: AlliancesFilterGroup) {
        data.apply {
            alliancesFiltered = alliancesFilterGroup.isEnabled
            if (alliancesFiltered) {
                // Only the names of enabled alliances are kept. The list is left untouched when
                // the group is off.
                selectedAlliances = alliancesFilterGroup
                    .enabledFilters()
                    .map { it.name }
            }
        }
    }

    fun setAgenciesFilterStat(data: FiltersStatData, agenciesFilterGroup: AgenciesFilterGroup) {
        data.apply {
            agenciesFiltered = agenciesFilterGroup.isEnabled
            if (agenciesFiltered) {
                selectedAgencies = agenciesFilterGroup
                    .enabledFilters()
                    .map { it.agency.label }
            }
        }
    }

    fun setAircraftsFilterStat(data: FiltersStatData, aircraftsGroupFilter: AircraftsFilterGroup) {
        data.apply {
            aircraftsFiltered = aircraftsGroupFilter.isEnabled
            if (aircraftsFiltered) {
                selectedAircrafts = aircraftsGroupFilter
                    .enabledFilters()
                    .map { it.title ?: "Unknown Aircraft" }
            }
        }
    }

    fun setAirportsFilterStat(data: FiltersStatData, airportsFilterGroup: AirportsFilterGroup) {
        airportsFilterGroup.apply {
            // When the group is disabled, nothing is written here, including stopoversChanged.
            if (isEnabled) {
                data.origins = departures
                    .asSequence()
                    .filter { it.isEnabled }
                    .map { it.iata }
                    .toList()

                data.destinations = arrivals
                    .asSequence()
                    .filter { it.isEnabled }
                    .map { it.iata }
                    .toList()

                data.stopovers = stopovers
                    .asSequence()
                    .filter { it.isEnabled }
                    .map { it.iata }
                    .toList()

                // Changed only when some, but not all, stopover airports remain selected
                data.stopoversChanged = !data.stopovers.isNullOrEmpty() && data.stopovers!!.size != stopovers.size
            }
        }
    }

    fun setAmenityFiltersStat(
        data: FiltersStatData,
        multimediaFilter: MultimediaFilter,
        wifiFilter: WifiFilter,
        usbFilter: UsbFilter
    ) {
        data.apply {
            // Each flag is ORed with its previous value, so over several open-jaw segments an
            // amenity counts if any segment enables it.
            multimediaFiltered = if (!multimediaFiltered) multimediaFilter.isEnabled else multimediaFiltered
            wiFiFiltered = if (!wiFiFiltered) wifiFilter.isEnabled else wiFiFiltered
            usbFiltered = if (!usbFiltered) usbFilter.isEnabled else usbFiltered
        }
    }

    fun setDirectTimeFiltersStat(
        data: FiltersStatData,
        departureTimeFilter: DepartureTimeFilter,
        arrivalTimeFilter: ArrivalTimeFilter
    ) {
        // A disabled filter's parameters are treated as absent, which makes the matching start and
        // end fields below null.
        val directDepartureParams = when {
            departureTimeFilter.isEnabled -> departureTimeFilter.params
            else -> null
        }
        val directArrivalParams = when {
            arrivalTimeFilter.isEnabled -> arrivalTimeFilter.params
            else -> null
        }

        data.apply {
            // Departure bounds are times of day that carry their own date. They are combined with
            // that date before conversion, while arrival bounds are passed straight to the
            // date-time overload.
            directDepartureTimeStart = directDepartureParams?.let { params ->
                directDepartureParams.start?.let { start -> toMinutes(start, params.date) }
            }
            directDepartureTimeEnd = directDepartureParams?.let { params ->
                params.endInclusive?.let { end -> toMinutes(end, params.date) }
            }
            directArrivalTimeStart = directArrivalParams?.start?.let(::toMinutes)
            directArrivalTimeEnd = directArrivalParams?.endInclusive?.let(::toMinutes)
            // The button state is copied as last recorded by onDepartureIntervalSelected and may
            // be null if none was chosen.
            directFilterTimeButtons = directDepartureButtonState
        }
    }

    fun setReturnTimeFiltersStat(
        data: FiltersStatData,
        departureBackTimeFilter: DepartureTimeFilter,
        arrivalBackTimeFilter: ArrivalTimeFilter
    ) {
        val returnDepartureParams = when {
            departureBackTimeFilter.isEnabled -> departureBackTimeFilter.params
            else -> null
        }
        val returnArrivalParams = when {
            arrivalBackTimeFilter.isEnabled -> arrivalBackTimeFilter.params
            else -> null
        }

        data.apply {
            // Works like the outbound departure conversion: each time-of-day bound is joined with
            // the filter's date and turned into minutes.
            returnDepartureTimeStart = returnDepartureParams?.let { params ->
                returnDepartureParams.start?.let { start -> toMinutes(start, params.date) }
            }
            returnDepartureTimeEnd = returnDepartureParams?.let { params ->
                params.endInclusive?.let { end -> toMinutes(end, params.date) }
            }
            returnArrivalTimeStart = returnArrivalParams?.start?.let(::toMinutes)
            returnArrivalTimeEnd = returnArrivalParams?.endInclusive?.let(::toMinutes)
            // Carries the return tab's last recorded button state, which stays null when the
            // search type is 1 because such selections are ignored.
            returnFilterTimeButtons = returnDepartureButtonState
        }
    }

    /**
     * Counts minutes since the epoch, treating the date-time as UTC. For example, 1970-01-02T00:30
     * is 88200 seconds, which integer division by 60 turns into 1470.
     */
    fun toMinutes(localDate: LocalDateTime): Int {
        val epochSecondFromDate = localDate.toEpochSecond(ZoneOffset.UTC)
        return (epochSecondFromDate / 60).toInt()
    }

    /**
     * Joins the date and time of day into one date-time, then uses the epoch-minute conversion,
     * e.g. 1970-01-01 at 10:15 gives 615.
     */
    @Suppress("SameParameterValue")
    fun toMinutes(localTime: LocalTime, localDate: LocalDate): Int {
        val dateTimeFromLocalTime = LocalDateTime.of(localDate, localTime)
        return toMinutes(dateTimeFromLocalTime)
    }
}
