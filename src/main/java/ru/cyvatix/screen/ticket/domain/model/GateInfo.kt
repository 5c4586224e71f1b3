/*
 * Booking gate with its carrier's IATA code and an assisted flag.
 */
package ru.cyvatix.screen.ticket.domain.model

import cyvatix.search.shared.modelids.GateId

data class GateInfo(
    val id: GateId,
    val name: String,
    val isAssisted: Boolean,
    val carrierIata: String,
)
