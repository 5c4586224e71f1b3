/*
 * Converts the passenger form's text fields to a Document and back. document expects fields that
 * already passed validation: an unpicked gender or a birth date that doesn't parse throws
 * IllegalStateException from checkNotNull, while an empty or unparseable expiry date becomes null.
 * documentFields turns nulls back into empty strings, so a round trip keeps empty inputs empty.
 */
package cyvatix.flights.booking.assisted.passengerform.model.mapper

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Document
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentFields
import cyvatix.flights.booking.assisted.passengerform.validation.parseDateText
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/** Between the form's typed fields ("dd.MM.yyyy" dates) and a filled-in document. */
internal object PassengerFormModelMapper {

    /**
     * Writes dates the way parseDateText reads them, so text from documentFields parses back; for
     * example 5 March 2021 becomes "05.03.2021".
     */
    private val dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    /** Takes fields that passed validation: the gender is picked and the birth date is a date. */
    fun document(fields: DocumentFields) = Document(
        type = fields.documentType,
        number = fields.documentNumber,
        expirationDate = parseDateText(fields.documentExpirationDate),
        nationality = fields.nationality,
        lastName = fields.lastName,
        firstName = fields.firstName,
        secondName = fields.secondName.ifEmpty { null },
        gender = checkNotNull(fields.gender),
        birthDate = checkNotNull(parseDateText(fields.birthDate)),
    )

    fun documentFields(document: Document) = DocumentFields(
        firstName = document.firstName,
        lastName = document.lastName,
        secondName = document.secondName.orEmpty(),
        gender = document.gender,
        birthDate = document.birthDate.toDateText(),
        nationality = document.nationality,
        documentType = document.type,
        documentNumber = document.number,
        documentExpirationDate = document.expirationDate?.toDateText().orEmpty(),
    )

    private fun LocalDate.toDateText(): String = format(dateFormat)
}
