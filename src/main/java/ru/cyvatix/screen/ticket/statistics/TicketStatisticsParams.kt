package ru.cyvatix.screen.ticket.statistics

/**
 * What the ticket-shown event reports of a ticket at [position] of the results: its search and
 * [signature], carriers, gates ([firstGate] the one shown), prices ([price] in the user's
 * [currency], [selectedPrice] and [minPrice] unified), times, badges and tags, and how often it was
 * shown ([renderCounter]).
 */
data class TicketStatisticsParams(
    val searchId: String,
    val signature: String,
    val validatingCarrier: String?,
    val carriers: List<String>,
    val position: Int,
    val firstGate: String,
    val gates: List<String>,
    val flightNumber: Int,
    val isSeparatedFares: Boolean,
    val isTicketHasBaggage: String,
    val price: Long,
    val selectedPrice: Long,
    val minPrice: Long?,
    val currency: String,
    val flightsTimeInMinutes: List<Long>,
    val layoversCountInt: Int,
    val layoversLengthInMinutes: Long,
    val clientBadges: List<String>,
    val ticketTags: List<String>,
    val rating: Double?,
    val popularity: Int?,
    val isResultsCacheExpired: Boolean,
    val renderCounter: Int,
)
