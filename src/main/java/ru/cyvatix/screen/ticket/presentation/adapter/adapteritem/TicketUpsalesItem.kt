/*
 * Ticket list item carrying upsales, each with sign, duration delta and price delta strings.
 */
package ru.cyvatix.screen.ticket.presentation.adapter.adapteritem

data class TicketUpsalesItem(
    val upsales: List<Upsale>
) : TicketItem {

    data class Upsale(
        val ticketSign: String,
        val durationDelta: String,
        val priceDelta: String
    )
}
