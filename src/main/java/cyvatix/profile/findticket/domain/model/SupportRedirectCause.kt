package cyvatix.profile.findticket.domain.model

/**
 * Why no instruction could be generated and the user is sent to support instead.
 */
enum class SupportRedirectCause {
    NO_PAID_BOOKINGS,
    PAID_BOOKINGS_NO_ACCOUNT,
    PAID_BOOKINGS_MISTAKE,
    GATE_WITHOUT_ACCOUNT_FEATURE,
    GATE_WITHOUT_REQUIRED_ADDITIONAL_DATA,
    GATE_WITHOUT_ORDER_NUMBER_FIELDS,
    BOOKING_WITHOUT_ORDER_NUMBER_FIELDS,
    BOOKING_WITHOUT_PNR,
    BOOKING_WITHOUT_ORDER_NUMBER
}
