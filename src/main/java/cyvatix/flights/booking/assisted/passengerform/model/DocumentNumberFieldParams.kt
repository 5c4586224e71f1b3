/*
 * Holds fixed label, mask and example-text settings for the document-number input, with one shared
 * instance per document kind.
 */
package cyvatix.flights.booking.assisted.passengerform.model

import androidx.annotation.StringRes
import cyvatix.flights.booking.assisted.R

data class DocumentNumberFieldParams(
  @StringRes val label: Int,
  val mask: String,
  val placeholder: String
) {

  companion object {
    /**
     * The placeholder follows the mask's grouping: two characters, a space, then seven, as in 12
     * 3456789.
     */
    val RUSSIAN_PASSPORT = DocumentNumberFieldParams(
      label = R.string.assisted_booking_passenger_form_russian_passport_number_label,
      mask = "[00] [0000000]",
      placeholder = "12 3456789"
    )

    /**
     * Uses the same pattern with a four-then-six grouping, so the example 1234 567890 lines up
     * with the mask.
     */
    val RUSSIAN_INTERNAL_PASSPORT = DocumentNumberFieldParams(
      label = R.string.assisted_booking_passenger_form_russian_internal_passport_number_label,
      mask = "[0000] [000000]",
      placeholder = "1234 567890"
    )

    val RUSSIAN_BIRTH_CERTIFICATE = DocumentNumberFieldParams(
      label = R.string.assisted_booking_passenger_form_russian_birth_certificate_number_label,
      mask = "",
      placeholder = "VII-МЮ961147"
    )

    /**
     * Differs from UNKNOWN_DOCUMENT only in its label string resource.
     */
    val NON_RUSSIAN_PASSPORT = DocumentNumberFieldParams(
      label = R.string.assisted_booking_passenger_form_non_russian_passport_number_label,
      mask = "",
      placeholder = ""
    )

    val UNKNOWN_DOCUMENT = DocumentNumberFieldParams(
      label = R.string.assisted_booking_passenger_form_unknown_document_number_label,
      mask = "",
      placeholder = ""
    )
  }
}
