/*
 * Alternative ticket, given as its duration and price differences.
 */
package ru.cyvatix.screen.ticket.domain.model

import org.threeten.bp.Duration

data class TicketUpsale(
    val ticketSign: String,
    val durationDelta: Duration,
    val priceDelta: Long,
)
