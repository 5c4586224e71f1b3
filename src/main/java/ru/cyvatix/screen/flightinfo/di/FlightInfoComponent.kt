package ru.cyvatix.screen.flightinfo.di

import ru.cyvatix.screen.ticket.data.dataprovider.TicketDataProvider

/** The flight info sheet's graph; what the screen that opens it hands over. */
interface FlightInfoComponent {

    interface Dependencies {
        fun ticketDataProvider(): TicketDataProvider
    }
}
