/*
 * Dagger component for the ticket filters screen, built from the external CyvatixDependencies plus
 * FragmentModule and TicketFiltersModule. Its factory needs both inputs, and the built component
 * can inject a FiltersFragment or hand out the filters presenter directly.
 */
package cyvatix.flights.search.filters.di.internal

import cyvatix.flights.search.filters.presentation.FiltersContract
import cyvatix.flights.search.filters.presentation.FiltersFragment
import ru.cyvatix.dependencies.CyvatixDependencies
import dagger.Component
import ru.cyvatix.di.FragmentModule

@Component(dependencies = [CyvatixDependencies::class], modules = [FragmentModule::class, TicketFiltersModule::class])
internal interface TicketFiltersComponent {

    fun inject(fragment: FiltersFragment)

    val presenter: FiltersContract.Presenter

    @Component.Factory
    interface Factory {

        fun create(
            cyvatixDependencies: CyvatixDependencies,
            fragmentModule: FragmentModule,
        ): TicketFiltersComponent
    }
}
