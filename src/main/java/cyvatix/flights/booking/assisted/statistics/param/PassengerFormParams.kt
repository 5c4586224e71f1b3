/*
 * Holds the types that the passenger-form events report. Each constant goes out by its
 * @SerialName, through serialName() or JSON encoding, so the snake-case names are the values on
 * the wire.
 */
package cyvatix.flights.booking.assisted.statistics.param

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serves as the keys of PassengerDataInvalidEvent's errors object and as
 * PassengerDataEditedEvent's field.
 */
@Serializable
enum class PassengerFormField {
    @SerialName("first_name") FIRST_NAME,
    @SerialName("last_name") LAST_NAME,
    @SerialName("second_name") SECOND_NAME,
    @SerialName("gender") GENDER,
    @SerialName("birth_date") BIRTH_DATE,
    @SerialName("nationality") NATIONALITY,
    @SerialName("document_number") DOCUMENT_NUMBER,
    @SerialName("document_expiration_date") DOCUMENT_EXPIRATION_DATE,
}

/**
 * Becomes ValidationError's "type", e.g. {"type":"invalid_length","value":"AB"} when the field
 * held "AB".
 */
@Serializable
enum class ValidationErrorType {
    @SerialName("empty") EMPTY,
    @SerialName("invalid_character") INVALID_CHARACTER,
    @SerialName("invalid_length") INVALID_LENGTH,
    @SerialName("incorrect_date") INCORRECT_DATE,
    @SerialName("invalid_age") INVALID_AGE,
    @SerialName("expired_now") EXPIRED_NOW,
    @SerialName("expired_on_flight") EXPIRED_ON_FLIGHT,
}

/** A field's error and the text the field held. */
@Serializable
data class ValidationError(
    val type: ValidationErrorType,
    val value: String? = null,
)

/**
 * Sent as PassengerDataSavedEvent's source.
 */
@Serializable
enum class PassengerDataSavedSource {
    @SerialName("submit") SUBMIT,
    @SerialName("close") CLOSE,
}

@Serializable
enum class PassengerDataFilledSource {
    @SerialName("scanned") SCANNED,
    @SerialName("saved_documents") SAVED_DOCUMENTS,
}

@Serializable
enum class PassengerDataClearedSource {
    @SerialName("clear_button") CLEAR_BUTTON,
}

/**
 * Says which stage of a document scan failed.
 */
@Serializable
enum class PassengerDataScanDocumentError {
    @SerialName("take_document_picture_error") TAKE_DOCUMENT_PICTURE_ERROR,
    @SerialName("recognize_document_error") RECOGNIZE_DOCUMENT_ERROR,
}
