package cyvatix.flights.booking.assisted.domain.model

/** One extra to add to the order: [code] with [value] for a passenger, flight and segment. */
data class Ssr(
    val passengerIndex: Int,
    val flightIndex: Int,
    val segmentIndex: Int,
    val code: AdditionalFeatures.SsrCode,
    val value: String,
)
