/*
 * Holds the fare the user picked: its id and name, its attribute list and its tariff payment info.
 */
package cyvatix.flights.booking.assisted.booking.model

import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.fareselector.model.FareModel

internal data class SelectedFareModel(
    val id: String,
    val name: String,
    val attributes: List<FareModel.FareAttributeModel>,
    val paymentInfo: AssistedBookingInitData.TariffPaymentInfo
)
