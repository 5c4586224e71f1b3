package cyvatix.flights.booking.assisted.passengerform.validation

/** The letters a name may be written in, which depends on the document. */
enum class NameValidatorType {
  /** Latin letters, as in international and foreign passports. */
  LATIN,
  /** Cyrillic letters, as in Russian internal documents. */
  CYRILLIC,
  /** Either alphabet. */
  LATIN_OR_CYRILLIC,
}
