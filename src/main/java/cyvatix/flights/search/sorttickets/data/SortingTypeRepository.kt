/*
 * Holds the applied sort type and a pending candidate. setSortingType publishes the candidate
 * through a relay that observeCandidate exposes. apply copies the candidate into current and
 * clears it, and resetToDefault restores the constructor default. An empty Optional in the relay
 * means there is no candidate.
 */
package cyvatix.flights.search.sorttickets.data

import cyvatix.flights.search.sorttickets.SortType
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.Optional

class SortingTypeRepository(
    private val default: SortType
) {
    private val candidateRelay: BehaviorRelay<Optional<SortType>> = BehaviorRelay.createDefault(Optional.empty())
    var current: SortType = default
        private set
    val candidate: SortType
        get() = candidateOrNull ?: current

    val candidateOrNull: SortType?
        get() = candidateRelay.value?.orElse(null)

    val isCandidateHasChosen: Boolean
        get() = candidateOrNull != null

    fun setSortingType(sortingType: SortType) {
        candidateRelay.accept(Optional.of(sortingType))
    }

    fun apply() {
        // With no candidate, current stays as it is, but resetCandidate still emits an empty
        // value.
        candidateOrNull?.let { current = it }
        resetCandidate()
    }

    fun resetToDefault() {
        current = default
        resetCandidate()
    }

    fun resetCandidate() {
        candidateRelay.accept(Optional.empty())
    }

    fun observeCandidate(): Observable<Optional<SortType>> =
        candidateRelay.hide()

    val isCurrentDefault: Boolean
        get() = current == default
}
