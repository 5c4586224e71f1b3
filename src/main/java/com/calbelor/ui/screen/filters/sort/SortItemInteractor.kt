/*
 * Exposes the shared Sort's order as localized names: the current type, every type in declaration
 * order, and a stream of titles that follows the type. setType writes the shared Sort, and
 * observeTitle's stream then reflects the new type.
 */
package com.calbelor.ui.screen.filters.sort

import com.calbelor.core.R
import com.calbelor.core.filters.Sort
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import javax.inject.Inject

/** The sort row: the search's hotels' order, by its name. */
class SortItemInteractor @Inject constructor(
    private val sort: Sort,
    private val stringProvider: StringProvider,
    searchRepository: SearchRepository,
) {

    /**
     * The presenter uses this list both for the titles it offers and for turning the picked index
     * back into a type.
     */
    val types: List<Sort.Type> = Sort.Type.values().toList()

    val currentType: Sort.Type
        get() = sort.type

    fun observeTitle(): Observable<String> = sort.observeSortType().map(::title)

    /**
     * The when has no else, so a new Sort.Type does not compile until it is given a title here.
     */
    fun title(type: Sort.Type): String = stringProvider.getString(
        when (type) {
            Sort.Type.POPULARITY -> R.string.hl_sort_popularity
            Sort.Type.PRICE -> R.string.hl_sort_price
            Sort.Type.RATING -> R.string.hl_sort_rating
            Sort.Type.DISTANCE -> R.string.hl_sort_distance
        }
    )

    fun setType(type: Sort.Type) {
        sort.type = type
    }
}
