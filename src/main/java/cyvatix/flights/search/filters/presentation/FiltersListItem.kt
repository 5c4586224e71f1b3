package cyvatix.flights.search.filters.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cyvatix.common.filters.base.FilterWithParams
import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.flights.search.filters.domain.filters.params.StopOversCountFilterParams
import cyvatix.flights.search.filters.domain.filters.transfer.SameAirportsTransferFilter
import io.reactivex.Observable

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
