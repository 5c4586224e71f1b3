/*
 * Applies a HeadFilter to a ticket list whose element type is unknown and returns the result as a
 * Single. Because invoke wraps applyTo in fromCallable, no filtering happens until subscription,
 * and it runs on whatever scheduler the caller subscribes on.
 */
package cyvatix.flights.search.filters.domain

import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import io.reactivex.Single
import ru.cyvatix.search.isSearchV2Enabled

class ApplyFiltersToResultsUseCase {

    operator fun invoke(
        headFilter: HeadFilter<*>,
        tickets: List<*>,
    ): Single<HeadFilter.Result<*>> {

        return Single.fromCallable {
            // A null result from applyTo becomes an IllegalStateException through error, and
            // fromCallable delivers it as onError instead of throwing it to the caller.
            applyTo(headFilter, tickets)
                ?: error(
                    "Ticket's and HeadFilter's type is incompatible. " +
                        "Type of HeadFilter: ${headFilter::class.qualifiedName}. " +
                        "Type of tickets list: ${tickets::class.qualifiedName}. "
                )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun applyTo(
        filter: HeadFilter<*>,
        list: List<*>,
    ): HeadFilter.Result<*>? {
        // Generic types are erased, so these casts check only the raw types, and an element type
        // mismatch would show up inside apply rather than here.
        val typedFilter = filter as? HeadFilter<Any?>
        val typedList = list as? List<Any?>
        return if (isSearchV2Enabled) {
            if (typedFilter != null && typedList != null) typedFilter.apply(typedList) else null
        } else {
            if (typedFilter != null && typedList != null) typedFilter.apply(typedList) else null
        }
    }
}
