/*
 * Holds one nullable error per form field; EMPTY sets all seven to null, giving a starting value
 * with no errors recorded.
 */
package cyvatix.flights.booking.assisted.passengerform.validation

data class PassengerFormValidationErrors(
  val firstNameError: NameError?,
  val lastNameError: NameError?,
  val secondNameError: NameError?,
  val genderError: GenderError?,
  val birthDateError: BirthDateError?,
  val documentNumberError: DocumentNumberError?,
  val documentExpirationDateError: DocumentExpirationDateError?,
) {
  companion object {
    val EMPTY = PassengerFormValidationErrors(null, null, null, null, null, null, null)
  }
}
