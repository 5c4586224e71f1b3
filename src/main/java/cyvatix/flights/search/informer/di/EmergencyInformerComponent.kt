/*
 * Dagger component that creates the emergency informer details presenter from a model bound at
 * creation and from outside dependencies. Callers go through init, which forwards to the generated
 * factory. Dependencies lists what the host must supply: the repositories, the router and the
 * statistics tracker.
 */
package cyvatix.flights.search.informer.di

import cyvatix.common.di.android.ComponentDependencies
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.flights.search.informer.data.repository.EmergencyInformerRepository
import cyvatix.flights.search.informer.presentation.EmergencyInformerModel
import cyvatix.flights.search.informer.presentation.details.EmergencyInformerDetailsPresenter
import cyvatix.flights.search.informer.presentation.details.EmergencyInformerDetailsRouter
import dagger.BindsInstance
import dagger.Component
import ru.cyvatix.repositories.searching.SearchDataRepository

@Component(dependencies = [EmergencyInformerComponent.Dependencies::class])
interface EmergencyInformerComponent {

    interface Dependencies : ComponentDependencies {
        fun emergencyInformerRepository(): EmergencyInformerRepository
        fun searchDataRepository(): SearchDataRepository
        /**
         * Dagger reads this property's getter as a provision method, like the functions around it.
         */
        val router: EmergencyInformerDetailsRouter
        fun statisticsTracker(): StatisticsTracker
    }

    @Component.Factory
    interface Factory {
        /**
         * Binding the model as an instance lets the presenter inject it directly.
         */
        fun create(@BindsInstance model: EmergencyInformerModel, dependencies: Dependencies): EmergencyInformerComponent
    }

    val presenter: EmergencyInformerDetailsPresenter

    companion object {
        fun init(model: EmergencyInformerModel, dependencies: Dependencies): EmergencyInformerComponent =
            DaggerEmergencyInformerComponent.factory().create(model, dependencies)
    }
}
