/*
 * Works out which document types a passenger may enter from passenger type, nationality and the
 * flight's countries. Russian nationals are checked first, so the domestic branch only sees
 * non-Russian nationalities, and every branch returns a fixed set.
 */
package cyvatix.flights.booking.assisted.passengerform.usecase

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Nationality
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.PassengerType
import cyvatix.shared.places.CountryCode

object GetAvailableDocumentTypesUseCase {

  operator fun invoke(
    passengerType: PassengerType,
    nationality: Nationality,
    flightCountries: Set<CountryCode>,
  ): Set<DocumentType> =
    when {
      nationality.isRussian() -> {
        if (flightCountries.isRussianInternalDocumentsAvailable()) {
          // Any passenger type other than ADULT gets the birth certificate and passport but no
          // internal passport.
          if (passengerType == PassengerType.ADULT) {
            setOf(
              DocumentType.RUSSIAN_INTERNAL_PASSPORT,
              DocumentType.RUSSIAN_PASSPORT,
              DocumentType.RUSSIAN_BIRTH_CERTIFICATE,
              DocumentType.UNKNOWN_DOCUMENT,
            )
          } else {
            setOf(
              DocumentType.RUSSIAN_BIRTH_CERTIFICATE,
              DocumentType.RUSSIAN_PASSPORT,
              DocumentType.UNKNOWN_DOCUMENT,
            )
          }
        } else {
          setOf(DocumentType.RUSSIAN_PASSPORT)
        }
      }
      isDomesticFlight(nationality, flightCountries) -> {
        setOf(
          DocumentType.NON_RUSSIAN_PASSPORT,
          DocumentType.UNKNOWN_DOCUMENT,
        )
      }
      else -> {
        setOf(DocumentType.NON_RUSSIAN_PASSPORT)
      }
    }

  // Available for Russia alone, or for Russia plus one of the listed countries
  fun Set<CountryCode>.isRussianInternalDocumentsAvailable(): Boolean {
    // Example: {RU} gives true, {RU, KZ} true, {RU, KZ, BY} false by size, and an empty set false
    // because RU is missing.
    return contains(CountryCode("RU")) && when (size) {
      1 -> true
      2 -> {
        val allowedCountryCodes = setOf(
          CountryCode("AB"),
          CountryCode("AM"),
          CountryCode("BY"),
          CountryCode("KX"),
          CountryCode("KZ"),
          CountryCode("KG"),
        )
        contains(CountryCode("RU")) && minus(CountryCode("RU")).all {
          allowedCountryCodes.contains(it)
        }
      }
      else -> false
    }
  }

  fun isDomesticFlight(
    nationality: Nationality,
    flightCountries: Set<CountryCode>,
  ): Boolean {
    val nationalityCountryCode = CountryCode(nationality.countryCode)
    // Needs exact set equality: nationality FR with {FR} is domestic, while {FR, DE} or an empty
    // set is not.
    return flightCountries == setOf(nationalityCountryCode)
  }
}
