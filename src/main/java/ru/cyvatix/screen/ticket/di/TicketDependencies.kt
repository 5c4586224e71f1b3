package ru.cyvatix.screen.ticket.di

/**
 * What a ticket screen's component takes from the adapter component that made it (a live search's
 * ticket or a subscribed one); see TicketDependenciesFactory.
 */
interface TicketDependencies {

    companion object
}
