package ru.cyvatix.screen.ticket.params

/**
 * Where a ticket screen was opened from; statistics report it with the ticket. A launch from
 * outside the app names its [source] ("notification" or "deeplink").
 */
open class TicketOpenSource(val source: String? = null) {

    /** The results list, at [position]. */
    data class ListSource(val position: Int) : TicketOpenSource()

    /** An upsale of the ticket [waySign] on another ticket's screen. */
    data class TicketUpsale(val waySign: String) : TicketOpenSource()

    /** The schedule of direct flights on a ticket's screen, at [position]. */
    data class TicketDirectSchedule(val position: Int) : TicketOpenSource()
}
