/*
 * Dagger component for the subscription ticket path: its builder needs the AppComponent and a
 * SubscriptionTicketAdapterModule before build(), and the built component itself serves as
 * TicketDependencies.
 */
package ru.cyvatix.screen.ticket.adapter.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.ticket.di.TicketDependencies

@TicketAdapterScope
@Component(
    dependencies = [AppComponent::class],
    modules = [
        SubscriptionTicketAdapterModule::class,
    ]
)
interface SubscriptionTicketAdapterComponent : TicketDependencies {

    @Component.Builder
    interface Builder {

        fun appComponent(appComponent: AppComponent): Builder

        fun adapterModule(module: SubscriptionTicketAdapterModule): Builder

        fun build(): SubscriptionTicketAdapterComponent
    }
}
