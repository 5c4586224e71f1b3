package cyvatix.flights.booking.assisted.domain.model

/** The bank's 3-D Secure page to open for the payment to go on. */
data class ThreeDSecureVerificationParams(val url: String)
