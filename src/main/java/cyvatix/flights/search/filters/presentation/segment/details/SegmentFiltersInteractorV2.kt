/*
 * Maps every repository update and every segment switch to the current segment's SegmentFilters,
 * taken from the OpenJawHeadFilter held in the repository.
 */
package cyvatix.flights.search.filters.presentation.segment.details

import cyvatix.common.filters.base.FilterGroup
import cyvatix.flights.search.filters.data.FiltersRepository
import cyvatix.flights.search.filters.domain.filters.openjaw.OpenJawHeadFilter
import cyvatix.flights.search.filters.domain.filters.openjaw.SegmentFilters

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

class SegmentFiltersInteractorV2(
    private val filtersRepository: FiltersRepository,
) : SegmentFiltersContract.Interactor {

    /**
     * A PublishRelay keeps no value, so a segmentIndex set before observeFilters is subscribed
     * sends nothing to that subscriber. Its first item must then come from the repository stream.
     */
    private val screenUpdateRelay: PublishRelay<Unit> = PublishRelay.create()

    override var segmentIndex: Int = -1
        set(value) {
            field = value
            screenUpdateRelay.accept(Unit)
        }

    override fun observeFilters(): Observable<FilterGroup<*, *>> =
        Observable
            .merge(filtersRepository.observe(), screenUpdateRelay)
            .map { getSegmentFilters() }

    /**
     * Reads the repository on each call instead of using the emitted value, so the result reflects
     * the current index. A non-OpenJawHeadFilter or a null lookup throws IllegalStateException.
     */
    fun getSegmentFilters(): SegmentFilters {
        return (filtersRepository.get() as? OpenJawHeadFilter)
            ?.segmentFilters
            ?.get(segmentIndex)
            ?: throw IllegalStateException("Null filters for segment $segmentIndex")
    }
}
