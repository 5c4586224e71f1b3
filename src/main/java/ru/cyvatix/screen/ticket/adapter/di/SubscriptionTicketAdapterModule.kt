package ru.cyvatix.screen.ticket.adapter.di

import dagger.Module
import dagger.Provides
import ru.cyvatix.screen.ticket.params.TicketInitialParams

@Module
class SubscriptionTicketAdapterModule(initialParams: TicketInitialParams, subscriptionId: String) {

    private val subscriptionId = subscriptionId

    /**
     * An unqualified String binding, so any plain String injected from this component receives the
     * subscription id.
     */
    @Provides
    fun provideSubscriptionId(): String = subscriptionId
}
