/*
 * Dagger component that builds the regular ticket screen's presenter. It is wired like the
 * subscription variant: the same scope, dependencies, modules and factory inputs.
 */
package ru.cyvatix.screen.ticket.di

import dagger.BindsInstance
import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.presentation.presenter.TicketPresenter

@TicketScope
@Component(dependencies = [AppComponent::class, TicketDependencies::class], modules = [FragmentModule::class, TicketModule::class])
interface TicketComponent {

    abstract fun getPresenter(): TicketPresenter

    @Component.Factory
    interface Factory {

        fun create(
            appComponent: AppComponent,
            fragmentModule: FragmentModule,
            deps: TicketDependencies,
            @BindsInstance initialParams: TicketInitialParams,
            @BindsInstance searchSign: String,
        ): TicketComponent
    }
}
