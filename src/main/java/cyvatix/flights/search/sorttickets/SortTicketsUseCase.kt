/*
 * Sorts tickets by the repository's applied sort type, which is read on each call, so a candidate
 * that has not been applied has no effect. sortedWith leaves the input list unchanged and returns
 * a new sorted list.
 */
package cyvatix.flights.search.sorttickets

import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.sorttickets.data.SortingTypeRepository

class SortTicketsUseCase(
    private val comparatorFactory: SortComparatorFactory,
    private val sortingTypeRepository: SortingTypeRepository
) {
    operator fun invoke(
        tickets: List<Ticket>,
        onReturn: Boolean
    ): List<Ticket> =
        tickets.sortedWith(
            comparatorFactory
                .create(
                    sortingTypeRepository.current,
                    onReturn
                )
        )
}
