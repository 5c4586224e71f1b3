package cyvatix.flights.booking.assisted.data.internal.mapper

import cyvatix.flights.booking.assisted.domain.model.BaggageAllowance
import cyvatix.flights.booking.assisted.domain.model.BaggageDimensions

internal object BaggageAllowanceMapper {

    /** "<pieces>PC", then the weight in kg, then "x" and one total or three side sizes in cm. */
    private val ALLOWANCE = Regex("""(\d+)PC(\d+)?(?:x(\d+)(?:x(\d+)x(\d+))?)?""")

    /**
     * "1PC23x55x40x20" gives 1 piece of 23 kg, 55x40x20 cm; "2PC" 2 pieces with no limits; "0PC"
     * no baggage. Null or any other text gives null.
     */
    fun BaggageAllowance(value: String?): BaggageAllowance? {
        val groups = value?.let { ALLOWANCE.matchEntire(it) }?.groupValues ?: return null
        val sizes = groups.drop(3).filter(String::isNotEmpty).map(String::toInt)
        return BaggageAllowance(
            value = value,
            pieces = groups[1].toInt(),
            weight = groups[2].toIntOrNull(),
            dimensions = when (sizes.size) {
                1 -> BaggageDimensions.TotalDimensions(sizes[0])
                3 -> BaggageDimensions.MultipleDimensions(Triple(sizes[0], sizes[1], sizes[2]))
                else -> null
            },
        )
    }
}
