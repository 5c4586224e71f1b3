/*
 * Pairs a displayed additional service with whether it is booked.
 */
package cyvatix.flights.booking.assisted.services.model

data class AdditionalServiceItemModel(
    val additionalService: AdditionalServiceModel,
    val isChecked: Boolean
)
