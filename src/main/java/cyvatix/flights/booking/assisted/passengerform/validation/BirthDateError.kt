/*
 * Closed set of birth-date errors: four singletons with no data, plus the AgeNotMatchPassengerType
 * branch. Both of that branch's data classes carry the passenger type and an age, so callers can
 * match the whole branch and read passengerType without checking which case it is.
 */
package cyvatix.flights.booking.assisted.passengerform.validation

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.PassengerType

sealed class BirthDateError {
  object BirthDateEmptyError : BirthDateError()
  object BirthDateInvalidLengthError : BirthDateError()
  object BirthDateIncorrectError : BirthDateError()
  object AgeNotAllowedForBirthCertificate : BirthDateError()

  sealed class AgeNotMatchPassengerType : BirthDateError() {
    abstract val passengerType: PassengerType

    data class AgeMustLessForPassengerType(
      override val passengerType: PassengerType,
      val age: Int,
    ) : AgeNotMatchPassengerType()

    data class AgeCannotLessForPassengerType(
      override val passengerType: PassengerType,
      val age: Int,
    ) : AgeNotMatchPassengerType()
  }
}
