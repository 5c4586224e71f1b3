package ru.cyvatix.core.search.`object`

import cyvatix.flights.search.gatesdowngrade.model.DowngradeOptions
import cyvatix.flights.search.layovers.Layover
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import ru.cyvatix.core.search.params.Segment

/**
 * A v1 ticket: its legs and its chosen offers (the main one shown, the pure one without extras and
 * the one with baggage), any of which may be missing, and the airline that issues it.
 * [offers] and [pureOffers] hold every agency's offers: gate id -> fare code -> offer.
 */
class Proposal(
    val segments: List<ProposalSegment>,
    val mainOffer: Offer?,
    val pureOffer: Offer?,
    val baggageOffer: Offer?,
    val validatingCarrier: String = "",
    /** The ticket's signature in the search results: the key it is found, bought and selected by. */
    val sign: String = "",
    /** Whether the ticket's flights are a charter's. */
    val isCharter: Boolean = false,
) {

    /** The rule the ticket's main offer was chosen by among its gates, when one was in force; not kept with a stored ticket. */
    @Transient
    var offerSelectionRule: DowngradeOptions? = null

    var offers: LinkedHashMap<String, LinkedHashMap<String, Offer>> = LinkedHashMap()

    var pureOffers: LinkedHashMap<String, LinkedHashMap<String, Offer>> = LinkedHashMap()

    /** The agencies' names by gate id, as the search named them; kept with a stored ticket. */
    var gateNames: Map<String, String> = emptyMap()

    /** A copy of [other] whose offer maps are its own (changing them leaves [other] as it is). */
    constructor(other: Proposal) : this(other.segments, other.mainOffer, other.pureOffer, other.baggageOffer, other.validatingCarrier, other.sign, other.isCharter) {
        offers = LinkedHashMap(other.offers)
        pureOffers = LinkedHashMap(other.pureOffers)
        gateNames = other.gateNames
    }

    /** Each leg's origin and destination airport, in order: [[origin, destination], ...]. */
    val segmentsAirports: List<List<String>>
        get() = segments.map { listOf(it.flights.first().departure, it.flights.last().arrival) }

    /** The unified price without extras (the pure offer's, else the main one's); none sorts last. */
    val purePrice: Long
        get() = (pureOffer ?: mainOffer)?.unifiedPrice ?: Long.MAX_VALUE

    /** The legs' durations together, in minutes. */
    val totalDuration: Int
        get() = segments.sumOf { it.duration }

    /** The flights of every leg, in order. */
    val allFlights: List<Flight>
        get() = segments.flatMap { it.flights }

    /** Whether each leg flies from its search segment's origin to its destination (IATA codes, in order). */
    fun isContainsIatas(searchSegments: List<Segment>): Boolean =
        segments.size == searchSegments.size && segmentsAirports.zip(searchSegments).all { (airports, segment) ->
            airports.first() == segment.origin && airports.last() == segment.destination
        }

    /** Every leg is a single flight. */
    val isDirect: Boolean
        get() = segments.all { it.flights.size == 1 }

    /** The stops between the flights of each leg, in order. */
    val allLayovers: List<Layover>
        get() = segments.flatMap { segment ->
            segment.flights.zipWithNext { arriving, leaving ->
                Layover(
                    arrivalAirport = arriving.arrival,
                    departureAirport = leaving.departure,
                    arrivalDateTime = LocalDateTime.ofEpochSecond(arriving.localArrivalTimestamp, 0, ZoneOffset.UTC),
                    duration = Duration.ofSeconds(leaving.localDepartureTimestamp - arriving.localArrivalTimestamp),
                )
            }
        }

    /** The unified price of the shown offer (the main one, else the pure one); none sorts last. */
    val price: Long
        get() = (mainOffer ?: pureOffer)?.unifiedPrice ?: Long.MAX_VALUE

    /** The flights of the leg at [index], in order. */
    fun getSegmentFlights(index: Int): List<Flight> = segments[index].flights
}
