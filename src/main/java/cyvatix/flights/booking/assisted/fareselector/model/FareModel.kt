package cyvatix.flights.booking.assisted.fareselector.model

/** A fare as the fare selector shows it. */
class FareModel private constructor() {

    /** One line of what a fare gives: [title] and its [value] (null when the gate does not say). */
    data class FareAttributeModel(
        val title: String,
        val value: String?,
    )
}
