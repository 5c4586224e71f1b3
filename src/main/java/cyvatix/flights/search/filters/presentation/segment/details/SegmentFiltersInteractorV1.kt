/*
 * Turns the repository's filter state into the filter group of the one route segment chosen by
 * segmentIndex.
 */
package cyvatix.flights.search.filters.presentation.segment.details

import cyvatix.common.filters.base.FilterGroup
import cyvatix.flights.search.filters.data.FiltersRepository

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawHeadFilter
import ru.cyvatix.repositories.filters.domain.openjaw.SegmentFilters

class SegmentFiltersInteractorV1(
    private val filtersRepository: FiltersRepository
) : SegmentFiltersContract.Interactor {

    private val screenUpdateRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Stays -1 until the presenter sets an index. Each assignment pushes a signal, so subscribers
     * re-read the segment's filters even when the repository has not changed.
     */
    override var segmentIndex: Int = -1
        set(value) {
            field = value
            screenUpdateRelay.accept(Unit)
        }

    override fun observeFilters(): Observable<FilterGroup<*, *>> =
        Observable
            .merge(filtersRepository.observe(), screenUpdateRelay)
            .map { getSegmentFilters() }

    fun getSegmentFilters(): SegmentFilters {
        // Throws IllegalStateException when the stored filter is not an OpenJawHeadFilter or the
        // lookup gives null. Inside observeFilters, that error ends the stream.
        return (filtersRepository.get() as? OpenJawHeadFilter)
            ?.segmentFilters
            ?.get(segmentIndex)
            ?: throw IllegalStateException("Null filters for segment $segmentIndex")
    }
}
