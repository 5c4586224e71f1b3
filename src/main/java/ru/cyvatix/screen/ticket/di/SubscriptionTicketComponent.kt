/*
 * Dagger component for the subscription ticket screen, scoped with TicketScope. It draws on the
 * app component and the ticket dependencies, and its factory binds the initial params and search
 * sign into the graph. Callers then pull the SubscriptionTicketPresenter from it.
 */
package ru.cyvatix.screen.ticket.di

import dagger.BindsInstance
import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.presentation.presenter.SubscriptionTicketPresenter

@TicketScope
@Component(dependencies = [AppComponent::class, TicketDependencies::class], modules = [FragmentModule::class, TicketModule::class])
interface SubscriptionTicketComponent {

    fun getPresenter(): SubscriptionTicketPresenter

    @Component.Factory
    interface Factory {

        fun create(
            appComponent: AppComponent,
            fragmentModule: FragmentModule,
            deps: TicketDependencies,
            @BindsInstance initialParams: TicketInitialParams,
            @BindsInstance searchSign: String,
        ): SubscriptionTicketComponent
    }
}
