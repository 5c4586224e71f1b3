/*
 * Models the server's JSON answer to opening an order, decoded with kotlinx.serialization. The
 * top-level status decides which optional branch holds data. On success, the payload carries the
 * ticket, its fares and their prices, the selling gate, currency rates, and maps of the airlines
 * and airports it mentions. On error, only a message comes back. Nested types follow the JSON tree
 * one to one, so a property rename changes the expected wire key. Properties with defaults may be
 * missing from the JSON, while one without a default must be present or decoding fails.
 */
package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer to opening an order: [success] when [status] is SUCCESS, [error] when ERROR. */
@Serializable
data class InitResponse(
    val status: InitStatusDto,
    val success: InitSuccessDto? = null,
    val error: ErrorDto? = null,
) {
    /**
     * Decoded from the lowercase strings in SerialName. status has no default, so an unlisted
     * string cannot fall back to UNKNOWN and decoding fails instead.
     */
    @Serializable
    enum class InitStatusDto {
        @SerialName("success") SUCCESS,
        @SerialName("error") ERROR,
        @SerialName("unavailable") UNAVAILABLE,
        @SerialName("unknown") UNKNOWN,
    }

    /**
     * Present only for the success status. tariffsPriceInfo holds the price of each entry of
     * tariffs, matched by id. selectedTariffId and additionalFeatures may be absent.
     */
    @Serializable
    data class InitSuccessDto(
        val airlines: Map<String, AirlineDto>,
        val airports: Map<String, AirportDto>,
        val passengersCount: PassengersCountDto,
        val tariffs: List<TariffDto>,
        val tariffsPriceInfo: RepriceResponse.PricingInfoDto,
        val selectedTariffId: String? = null,
        val ticket: TicketDto,
        val agentInfo: AgentInfoDto,
        val currencyRates: Map<String, Double>,
        val additionalFeatures: AdditionalFeaturesDto? = null,
        val clickId: String,
        val orderId: String,
    )

    @Serializable
    data class AirlineDto(
        val id: String,
        val name: String,
        val lowCost: Boolean,
    )

    @Serializable
    data class AirportDto(
        val name: String,
        val city: String,
        val country: String,
        val countryCode: String,
        val cases: Map<String, String>? = null,
    )

    /**
     * features holds the fare's baggage allowances and feature flags, while link and tariffCode
     * may be missing.
     */
    @Serializable
    data class TariffDto(
        val id: String,
        val name: String,
        val link: String? = null,
        val tariffCode: String? = null,
        val features: TariffFeaturesDto,
    )

    /** [baggage] and [handbags] are allowances ("1PC23"); [main] the features by key. */
    @Serializable
    data class TariffFeaturesDto(
        val baggage: String? = null,
        val handbags: String? = null,
        val main: List<TariffFeatureValueDto> = emptyList(),
        val other: List<String>? = null,
    )

    /**
     * One feature of a fare: key names it, status says how it applies, and value is optional extra
     * text.
     */
    @Serializable
    data class TariffFeatureValueDto(
        val key: String,
        val status: TariffFeatureStatusDto,
        val value: String? = null,
    )

    /**
     * Wire strings are snake_case, so "not_allowed" decodes to NOT_ALLOWED.
     */
    @Serializable
    enum class TariffFeatureStatusDto {
        @SerialName("allowed") ALLOWED,
        @SerialName("not_allowed") NOT_ALLOWED,
        @SerialName("value") VALUE,
        @SerialName("free") FREE,
        @SerialName("paid") PAID,
        @SerialName("restrict") RESTRICT,
        @SerialName("unknown") UNKNOWN,
    }

    /** [id] and [label] of the gate; [legalUrl] its terms of sale. */
    @Serializable
    data class AgentInfoDto(
        val id: Int,
        val label: String,
        val primaryColor: String? = null,
        val secondaryColor: String? = null,
        val legalUrl: String,
        val contactNumber: String? = null,
    )

    /**
     * terms uses Int map keys, which kotlinx.serialization reads from the string keys of a JSON
     * object. The domain Ticket instead keys terms by String and holds totalDuration as Int rather
     * than Long.
     */
    @Serializable
    data class TicketDto(
        val terms: Map<Int, TermDto>,
        val segments: List<SegmentDto>,
        val segmentDurations: List<Int>,
        val segmentsTime: List<List<Long>>,
        val segmentAirports: List<List<String>>,
        val maxStops: Int,
        val stopsAirports: List<String>,
        val maxStopDuration: Int,
        val minStopDuration: Int,
        val totalDuration: Long,
        val carriers: List<String>,
        val validatingCarrier: String,
        val sign: String,
        val isDirect: Boolean,
    ) {
        @Serializable
        data class TermDto(
            val currency: String,
            val price: Double,
            val unifiedPrice: Double,
            val url: Int,
        )

        /**
         * transfers may be absent from the JSON, in which case it decodes to null.
         */
        @Serializable
        data class SegmentDto(
            val flights: List<FlightDto>,
            val transfers: List<TransferDto>? = null,
        )

        /**
         * Each end of a flight arrives both as separate date and time strings and as timestamps,
         * in plain and local variants.
         */
        @Serializable
        data class FlightDto(
            val number: String,
            val aircraft: String? = null,
            val arrival: String,
            val arrivalDate: String,
            val arrivalTime: String,
            val arrivalTimestamp: Long,
            val localArrivalTimestamp: Long,
            val delay: Int,
            val departure: String,
            val departureDate: String,
            val departureTime: String,
            val departureTimestamp: Long,
            val localDepartureTimestamp: Long,
            val duration: Int,
            val equipment: String? = null,
            val operatingCarrier: String,
            val operatedBy: String,
            val rating: Double? = null,
            val technicalStops: List<TechnicalStopDto>? = null,
            val tripClass: String,
        )

        @Serializable
        data class TechnicalStopDto(val airportCode: String)

        /**
         * visaRules.required tells whether a visa is needed for this transfer.
         */
        @Serializable
        data class TransferDto(
            val at: String,
            val to: String,
            val airlines: List<String>,
            val airports: List<String>,
            val countryCode: String,
            val cityCode: String,
            val visaRules: VisaRulesDto,
        )

        @Serializable
        data class VisaRulesDto(val required: Boolean)
    }
}
