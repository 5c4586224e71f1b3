package cyvatix.profile.findticket.domain.model

/**
 * Booking fields a seller identifies an order by.
 */
enum class OrderNumberField {
    PNR,
    ORDER_NUMBER
}
