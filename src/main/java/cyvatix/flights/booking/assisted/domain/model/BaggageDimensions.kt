package cyvatix.flights.booking.assisted.domain.model

/** Size limit of a bag in centimetres: the sum of its sides, or each side. */
sealed class BaggageDimensions {
    data class TotalDimensions(val totalDimensions: Int) : BaggageDimensions()
    data class MultipleDimensions(val multipleDimensions: Triple<Int, Int, Int>) : BaggageDimensions()
}
