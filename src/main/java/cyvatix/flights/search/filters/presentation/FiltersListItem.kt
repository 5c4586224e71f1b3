package cyvatix.flights.search.filters.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cyvatix.common.filters.base.FilterGroup
import cyvatix.common.filters.base.FilterWithParams
import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.flights.search.filters.domain.filters.params.StopOversCountFilterParams
import cyvatix.flights.search.filters.domain.filters.transfer.SameAirportsTransferFilter
import io.reactivex.Observable
import org.threeten.bp.Duration
import org.threeten.bp.LocalTime

/** A row of the filters screens' lists; each kind has its adapter delegate. */
sealed class FiltersListItem {

    /** A section's title. */
    class FilterSectionHeader(val title: String) : FiltersListItem()

    /** A plain spacer between sections. */
    object FiltersSectionDivider : FiltersListItem()

    /** A note with a title and a body. */
    class FilterNote(val title: String, val body: String) : FiltersListItem()

    /** A filter switched on and off by a checkbox row. */
    class CheckedFilterItem(
        val filter: FilterWithoutParams<*>,
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int,
    ) : FiltersListItem()

    /** The "select all" row over a group's checkable filters. */
    class SelectAllFiltersItem(val filters: SelectableFilters<*>) : FiltersListItem()

    /** The overnight-transfers switch. */
    class OvernightFilterItem(val filter: FilterWithoutParams<*>) : FiltersListItem()

    /** The popular filters: only with baggage, the fewest stop-overs, Uzcard payment; null ones are hidden. */
    class PopularFiltersItem(
        val baggageFilter: FilterWithoutParams<*>?,
        val stopOversFilter: FilterWithParams<*, StopOversCountFilterParams>?,
        val uzcardPaymentFilter: FilterWithoutParams<*>?,
    ) : FiltersListItem()

    /** The switch for stops without a change of airports. */
    class SameAirportsFilterItem(val filter: SameAirportsTransferFilter) : FiltersListItem()

    /** The most stop-overs, chosen on a range bar. */
    class StopOversCountFilterItem(val filter: FilterWithParams<*, StopOversCountFilterParams>) : FiltersListItem()

    /** The highest price (of all passengers' tickets together), chosen on a range bar; shown per passenger. */
    class PriceFilterItem(val filter: FilterWithParams<*, ClosedRange<Double>>, val passengersCount: Int) : FiltersListItem()

    /** The range of travel time, chosen on a range bar. */
    class DurationFilterItem(val filter: FilterWithParams<*, ClosedRange<Duration>>) : FiltersListItem()

    /** The range of departure times of one leg (segmentIndex: 0 out, 1 back, or the open-jaw segment's). */
    class DepartureTimeFilterItem(val filter: FilterWithParams<*, ClosedRange<LocalTime>>, val segmentIndex: Int) : FiltersListItem()

    /** The range of arrival times of one leg. */
    class ArrivalTimeFilterItem(val filter: FilterWithParams<*, ClosedRange<LocalTime>>) : FiltersListItem()

    /** The range of stop-over lengths. */
    class StopOversDelayFilterItem(val filter: FilterWithParams<*, ClosedRange<Duration>>) : FiltersListItem()

    /** The switch against stops that need a transit visa; countries are those stops' countries. */
    class VisaStopoverFilterItem(val filter: FilterWithoutParams<*>, val countries: List<String>) : FiltersListItem()

    /** The switch for long stops that leave time to see the city. */
    class SightseeingLayoverFilterItem(val filter: FilterWithoutParams<*>) : FiltersListItem()

    /** The airports of departure, arrival and stops, each checkable. */
    class AirportFiltersGroupItem(val filterGroup: FilterGroup<*, *>) : FiltersListItem()

    /** The airlines, each checkable. */
    class AirlineFiltersGroupItem(val filterGroup: FilterGroup<*, *>) : FiltersListItem()

    /** The agencies, each checkable. */
    class AgencyFiltersGroupItem(val filterGroup: FilterGroup<*, *>) : FiltersListItem()

    /** The aircraft models, each checkable. */
    class AircraftFiltersGroupItem(val filterGroup: FilterGroup<*, *>) : FiltersListItem()

    /** The row that opens the sorting choice; title names the sorting chosen. */
    class SortingPickerItem(val title: String) : FiltersListItem()

    /** A segment of an open-jaw search, opening its own filters. */
    class SegmentFiltersItem(val index: Int, val title: String) : FiltersListItem()

    /** Offers to apply the filters of the previous search. */
    object ApplyPrevFiltersItem : FiltersListItem()
}

/** Checkable filters shown together; observe() emits the enabled ones now and after each change of any. */
class SelectableFilters<T>(val filters: List<FilterWithoutParams<T>>) {

    fun observe(): Observable<List<FilterWithoutParams<T>>> =
        Observable.merge(filters.map { it.observe().skip(1) })
            .map { Unit }
            .startWith(Unit)
            .map { filters.filter { it.isEnabled } }
}
