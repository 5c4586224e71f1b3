/*
 * Domain model of an opened order, built from the server's success payload. airlines and airports
 * are lookup maps that parts of the ticket refer to by key. tariffs are the fares on offer, each
 * with its features and price. gateInfo describes the selling agency. Several types expose a
 * second read-only name for a field, such as paymentInfo, tariffCode, handbags and label, and both
 * names always return the same value. Unlike the wire model, ticket terms are keyed by String,
 * segment transfers and technical stops are non-null lists, and totalDuration is an Int.
 */
package cyvatix.flights.booking.assisted.domain.model

/**
 * The order the gate opened for the chosen ticket ([orderId], [clickId]): the ticket, its fares
 * ([tariffs], one of them selected), the extras offered, and the places and airlines named in it.
 */
data class AssistedBookingInitData(
    val airlines: Map<String, Airline>,
    val airports: Map<String, Airport>,
    val passengersCount: PassengersCount,
    val tariffs: List<Tariff>,
    val ticket: Ticket,
    val gateInfo: GateInfo,
    val currencyRates: Map<String, Double>,
    val additionalFeatures: AdditionalFeatures,
    val clickId: String,
    val orderId: String,
) {
    data class Airline(
        val id: String,
        val name: String,
        val isLowCost: Boolean,
    )

    /** [cases] holds the city name by grammatical case. */
    data class Airport(
        val name: String,
        val city: String,
        val country: String,
        val countryCode: String,
        val cases: Map<String, String>?,
    )

    /**
     * A fare of the ticket, costing [paymentInfo] (given as totalPrice) for all passengers.
     * [selected] marks the fare the booking starts with.
     */
    class Tariff(
        val id: String,
        val name: String,
        val link: String?,
        val code: String?,
        val features: TariffFeatures,
        totalPrice: TariffPaymentInfo,
        val isRecommended: Boolean,
        val selected: Boolean,
        val description: String?,
        val badge: String?,
        val priceDifference: Price?,
    ) {
        /**
         * Stored from the totalPrice constructor argument. Tariff is a plain class, not a data
         * class, so equals compares identity and there is no copy or component function.
         */
        val paymentInfo: TariffPaymentInfo = totalPrice

        /**
         * Read-only alias of code, with no state of its own.
         */
        val tariffCode: String? get() = code
    }

    /**
     * The two baggage fields carry a parsed allowance when allowed, while the other fields use the
     * general feature status. other holds free-text features.
     */
    data class TariffFeatures(
        val baggage: TariffBaggageStatus,
        val handBaggage: TariffBaggageStatus,
        val canChange: TariffFeatureStatus,
        val seatChoice: TariffFeatureStatus,
        val children: TariffFeatureStatus,
        val miles: TariffFeatureStatus,
        val refund: TariffFeatureStatus,
        val upgrade: TariffFeatureStatus,
        val other: List<String>,
    ) {
        /**
         * These getters are aliases of the fields above and hold no state. Renaming a field also
         * changes what its alias returns.
         */
        val handbags: TariffBaggageStatus get() = handBaggage
        val changing: TariffFeatureStatus get() = canChange
        val chooseSeats: TariffFeatureStatus get() = seatChoice
        val discountForChildrenWithParents: TariffFeatureStatus get() = children
    }

    /**
     * Allowed carries the parsed piece count, weight and size limit.
     */
    sealed class TariffBaggageStatus {
        data class Allowed(val allowance: BaggageAllowance) : TariffBaggageStatus()
        object NotAllowed : TariffBaggageStatus()
        object Unknown : TariffBaggageStatus()
    }

    /**
     * Allowed may carry extra text in value; the objects carry no data.
     */
    sealed class TariffFeatureStatus {
        data class Allowed(val value: String?) : TariffFeatureStatus()
        object NotAllowed : TariffFeatureStatus()
        object Free : TariffFeatureStatus()
        object Paid : TariffFeatureStatus()
        object Restrict : TariffFeatureStatus()
        object Unknown : TariffFeatureStatus()
    }

    /** What the fare costs for all passengers: [totalAmount] in [currency]. */
    data class TariffPaymentInfo(
        val currency: String,
        val totalAmount: Double,
    )

    /** The agency that sells the ticket; [name] is its label shown to the user. */
    data class GateInfo(
        val id: Int,
        val name: String,
        val primaryColor: String?,
        val secondaryColor: String?,
        val termsUrl: String,
        val contactNumber: String?,
    ) {
        /**
         * Alias of name, so both return the gate's label.
         */
        val label: String get() = name
    }

    /**
     * Beyond its segments, the ticket carries per-segment data in segmentDurations, segmentsTime
     * and segmentAirports, stop summaries, and the carriers involved. sign is a string identifying
     * the ticket.
     */
    data class Ticket(
        val terms: Map<String, Term>,
        val segments: List<Segment>,
        val segmentDurations: List<Int>,
        val segmentsTime: List<List<Long>>,
        val segmentAirports: List<List<String>>,
        val maxStops: Int,
        val stopsAirports: List<String>,
        val maxStopDuration: Int,
        val minStopDuration: Int,
        val totalDuration: Int,
        val carriers: List<String>,
        val validatingCarrier: String,
        val sign: String,
        val isDirect: Boolean,
    ) {
        data class Term(
            val currency: String,
            val price: Double,
            val unifiedPrice: Double,
            val url: Int,
        )

        /**
         * transfers is a non-null list here, while the wire model may leave it null.
         */
        data class Segment(
            val flights: List<Flight>,
            val transfers: List<Transfer>,
        )

        /** Times are local "HH:mm", dates "yyyy-MM-dd"; [duration] and [delay] (before it) in minutes. */
        data class Flight(
            val number: String,
            val aircraft: String?,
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
            val equipment: String?,
            val operatingCarrier: String,
            val operatedBy: String,
            val rating: Double?,
            val technicalStops: List<TechnicalStop>,
            val tripClass: String,
        ) {
            data class TechnicalStop(val airportCode: String)
        }

        /**
         * visaRules.required tells whether a visa is needed for this transfer.
         */
        data class Transfer(
            val at: String,
            val to: String,
            val airlines: List<String>,
            val airports: List<String>,
            val countryCode: String,
            val cityCode: String,
            val visaRules: VisaRules,
        ) {
            data class VisaRules(val required: Boolean)
        }
    }
}
