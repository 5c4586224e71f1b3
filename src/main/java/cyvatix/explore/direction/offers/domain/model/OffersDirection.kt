package cyvatix.explore.direction.offers.domain.model

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * One offer of a direction: its price in the default currency, the dates, and when it was found.
 * A one-way offer has no return date or days count.
 */
data class OffersDirection(
    val price: Double,
    val signature: String?,
    val departDate: LocalDate,
    val returnDate: LocalDate?,
    val daysCount: Int?,
    val foundAt: LocalDateTime?,
    val layoverInfo: LayoverInfo?
) {
    data class LayoverInfo(val text: String?, val isDangerous: Boolean)
}
