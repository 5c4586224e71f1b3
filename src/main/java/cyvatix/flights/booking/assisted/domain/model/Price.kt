package cyvatix.flights.booking.assisted.domain.model

/** An amount of money in the currency with ISO code [currencyCode]. */
data class Price(
    val currencyCode: String,
    val value: Double,
)
