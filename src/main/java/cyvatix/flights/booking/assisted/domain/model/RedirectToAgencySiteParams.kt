package cyvatix.flights.booking.assisted.domain.model

/** The agency's site where the payment must be finished, and why. */
data class RedirectToAgencySiteParams(
    val url: String,
    val reason: String?,
)
