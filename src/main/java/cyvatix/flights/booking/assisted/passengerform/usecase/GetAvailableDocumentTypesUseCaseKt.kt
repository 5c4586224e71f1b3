/*
 * Counts a nationality as Russian only when its country code is exactly "RU", case-sensitive.
 */
@file:JvmName("GetAvailableDocumentTypesUseCaseKt")

package cyvatix.flights.booking.assisted.passengerform.usecase

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Nationality

fun Nationality.isRussian(): Boolean {
  return countryCode == "RU"
}
