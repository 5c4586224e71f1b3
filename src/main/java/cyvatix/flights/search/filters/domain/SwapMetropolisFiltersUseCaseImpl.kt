/*
 * Inverts the repository's metropolis flag atomically and then calls notifyHeadFilterChanged.
 */
package cyvatix.flights.search.filters.domain

import cyvatix.flights.search.filters.data.FiltersRepositoryImpl
import java.util.concurrent.atomic.AtomicBoolean

internal class SwapMetropolisFiltersUseCaseImpl(
    private val filtersRepository: FiltersRepositoryImpl,
) : SwapMetropolisFiltersUseCase {
    override fun invoke() {
        filtersRepository.run {
            isMetropolisAtomic.swap()
            notifyHeadFilterChanged()
        }
    }

    private fun AtomicBoolean.swap() {
        // The loop retries if another thread changes the value between get and compareAndSet, so
        // each call inverts it exactly once.
        do {
            val current = get()
        } while (!compareAndSet(current, !current))
    }
}
