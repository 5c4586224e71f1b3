/*
 * Serializable shapes of a search result chunk: flight legs, tickets, the agents' proposals for
 * each ticket with per-leg tariffs, and the agents themselves. Tickets never embed legs; segments
 * and tariffs point to legs by flight-leg signature, so a reader must resolve those strings
 * against the FlightLegDto list. Fields with defaults may be absent from the payload, but the rest
 * must be there or decoding fails.
 */
package cyvatix.flights.search.engine.service.model.result.response

import cyvatix.flights.search.engine.service.model.LocalizableContextStringDto
import kotlinx.serialization.Serializable

/** A flight; times are ISO-8601 with the airport's offset, e.g. 2024-05-01T07:30+03:00. */
@Serializable
internal data class FlightLegDto(
    val signature: String,
    val origin: String,
    val destination: String,
    val departureDateTime: String,
    val arrivalDateTime: String,
    val operatingCarrier: String,
    val number: String? = null,
    val equipment: EquipmentDto? = null,
    val technicalStops: List<String> = emptyList(),
)

@Serializable
internal data class EquipmentDto(
    val code: String,
    val type: String? = null,
    val name: String? = null,
)

/**
 * A ticket must carry segments and proposals, and rating falls back to 0.0 when absent.
 */
@Serializable
internal data class TicketDto(
    val signature: String,
    val rating: Double = 0.0,
    val segments: List<TicketSegmentDto>,
    val proposals: List<ProposalDto>,
    val tags: List<String> = emptyList(),
)

/** flights are flight-leg signatures; transfers[i] is the stop after flights[i]. */
@Serializable
internal data class TicketSegmentDto(
    val flights: List<String>,
    val transfers: List<TransferDto> = emptyList(),
)

/**
 * An absent substituteMinutes decodes as null, not zero.
 */
@Serializable
internal data class TransferDto(
    val substituteMinutes: Int? = null,
    val tags: List<String> = emptyList(),
)

/**
 * price carries its own currency, while unifiedPrice is a bare number with no currency beside it.
 */
@Serializable
internal data class ProposalDto(
    val id: String,
    val agentId: String,
    val price: PriceDto,
    val unifiedPrice: Double,
    val weight: Double = 0.0,
    val tariffs: Map<String, TariffDto> = emptyMap(),
)

@Serializable
internal data class PriceDto(val value: Double, val currency: String)

/** A tariff of one flight (by flight-leg signature). */
@Serializable
internal data class TariffDto(
    val code: String = "",
    val tripClass: String? = null,
    val seatsAvailable: Int? = null,
    val baggage: BaggageDto? = null,
    val handbags: BaggageDto? = null,
    val marketingCarrier: String? = null,
    val isCharter: Boolean = false,
)

/** count 0: not included; no count: unknown. */
@Serializable
internal data class BaggageDto(
    val count: Int? = null,
    val weight: Double? = null,
)

@Serializable
internal data class AgentDto(
    val name: Map<String, LocalizableContextStringDto> = emptyMap(),
    val paymentMethods: List<String>? = null,
    val mobileVersion: Boolean = false,
    val hideProposals: Boolean = false,
    val assisted: Boolean = false,
    val mobileType: String? = null,
    val airlineCodes: List<String>? = null,
)
