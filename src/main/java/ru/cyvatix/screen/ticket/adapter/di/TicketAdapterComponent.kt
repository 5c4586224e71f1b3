/*
 * Dagger component for the non-subscription ticket path, built from AppComponent plus
 * TicketAdapterModule; the built component is returned directly as TicketDependencies under
 * TicketAdapterScope.
 */
package ru.cyvatix.screen.ticket.adapter.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.ticket.di.TicketDependencies

@TicketAdapterScope
@Component(
    dependencies = [AppComponent::class],
    modules = [
        TicketAdapterModule::class,
    ]
)
interface TicketAdapterComponent : TicketDependencies {

    @Component.Builder
    interface Builder {

        fun appComponent(appComponent: AppComponent): Builder

        fun adapterModule(module: TicketAdapterModule): Builder

        fun build(): TicketAdapterComponent
    }
}
