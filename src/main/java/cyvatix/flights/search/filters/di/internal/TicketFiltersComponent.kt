package cyvatix.flights.search.filters.di.internal

import cyvatix.flights.search.filters.presentation.FiltersContract
import cyvatix.flights.search.filters.presentation.FiltersFragment
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.FragmentModule

/**
 * Built by Factory from the app-wide dependencies and a fragment module; injects FiltersFragment
 * and exposes its presenter.
 */
internal interface TicketFiltersComponent {

    fun inject(fragment: FiltersFragment)

    val presenter: FiltersContract.Presenter

    interface Factory {

        fun create(
            cyvatixDependencies: CyvatixDependencies,
            fragmentModule: FragmentModule,
        ): TicketFiltersComponent
    }
}
