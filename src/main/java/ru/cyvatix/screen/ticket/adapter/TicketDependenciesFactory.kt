/*
 * Builds TicketDependencies from one of two Dagger components, each wired to the application-wide
 * AppComponent from AppComponent.get(). One component takes the ticket from the initial params and
 * an optional proposal; the other reads a stored subscription ticket by its id.
 */
package ru.cyvatix.screen.ticket.adapter

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.ticket.adapter.di.DaggerSubscriptionTicketAdapterComponent
import ru.cyvatix.screen.ticket.adapter.di.DaggerTicketAdapterComponent
import ru.cyvatix.screen.ticket.adapter.di.SubscriptionTicketAdapterModule
import ru.cyvatix.screen.ticket.adapter.di.TicketAdapterModule
import ru.cyvatix.screen.ticket.di.TicketDependencies
import ru.cyvatix.screen.ticket.params.TicketInitialParams

fun TicketDependencies.Companion.from(
    initialParams: TicketInitialParams,
    proposal: Proposal? = null
): TicketDependencies = DaggerTicketAdapterComponent.builder()
    .appComponent(AppComponent.get())
    .adapterModule(TicketAdapterModule(initialParams, proposal))
    .build()

/**
 * Kotlin chooses between the two overloads by the type of the second argument, so passing a String
 * selects this subscription path.
 */
fun TicketDependencies.Companion.from(
    initialParams: TicketInitialParams,
    subscriptionId: String
): TicketDependencies = DaggerSubscriptionTicketAdapterComponent.builder()
    .appComponent(AppComponent.get())
    .adapterModule(SubscriptionTicketAdapterModule(initialParams, subscriptionId))
    .build()
