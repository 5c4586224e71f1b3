package cyvatix.profile.findticket.domain.model

/**
 * A booking the user made with a seller.
 */
data class Booking(
    val isPaid: Boolean,
    val pnr: String?,
    val orderNumber: String?
)
