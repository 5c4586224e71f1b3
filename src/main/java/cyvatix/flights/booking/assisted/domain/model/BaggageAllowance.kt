package cyvatix.flights.booking.assisted.domain.model

/**
 * A baggage allowance as the server writes it in [value] ("<pieces>PC<weight>x<dimensions>", e.g.
 * "1PC23x55x40x20"): [pieces] bags of at most [weight] kg and [dimensions] each.
 */
data class BaggageAllowance(
    val value: String,
    val pieces: Int,
    val weight: Int?,
    val dimensions: BaggageDimensions?,
)
