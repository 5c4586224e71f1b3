/*
 * Turns the star child filters into the set of enabled star counts, paired with whether the search
 * has finished. The model is rebuilt whenever either one changes. toggle flips the child filter
 * for a single star count.
 */
package com.calbelor.ui.screen.filters.stars

import com.calbelor.core.filters.Filters
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import io.reactivex.Observable
import javax.inject.Inject

/** The stars filter's row: a button per star count, any of the checked ones passes. */
class StarRatingFilterInteractor @Inject constructor(
    filters: Filters,
    private val searchRepository: SearchRepository,
) {

    private val starFilters = filters.starRatingFilters

    fun observeViewModel(): Observable<StarRatingFilterViewModel> =
        Observable.combineLatest(
            searchRepository.searchStream.map { (it as? Search.Results)?.isFinished == true }.distinctUntilChanged(),
            starFilters.observe(),
        ) { isFinished, _ ->
            StarRatingFilterViewModel(isFinished, starFilters.childFilters.filter { it.isEnabled }.map { it.numStars }.toSet())
        }

    fun toggle(numStars: Int) {
        // single throws unless exactly one child filter has this star count.
        starFilters.childFilters.single { it.numStars == numStars }.toggle()
    }
}
