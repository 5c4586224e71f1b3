/*
 * Defines the passenger-form events, which share one way of building their parameters. Each event
 * builds them through passengerParams, which first puts the passenger's index, lowercased
 * passenger and document types and nationality code, then runs the event's own lambda. Each event
 * takes its Snowplow data from passengerData, which varies only the action. Enum values go out by
 * their @SerialName through serialName(). Error maps go out as JSON strings from
 * kotlinx.serialization's default Json, which leaves out a ValidationError value left at its null
 * default, e.g. {"first_name":{"type":"empty"}}. Only the saved event sets analytics to true.
 */
package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.flights.booking.assisted.domain.model.BookParams
import cyvatix.flights.booking.assisted.statistics.param.PassengerDataClearedSource
import cyvatix.flights.booking.assisted.statistics.param.PassengerDataFilledSource
import cyvatix.flights.booking.assisted.statistics.param.PassengerDataSavedSource
import cyvatix.flights.booking.assisted.statistics.param.PassengerDataScanDocumentError
import cyvatix.flights.booking.assisted.statistics.param.PassengerFormField
import cyvatix.flights.booking.assisted.statistics.param.ValidationError
import cyvatix.flights.booking.assisted.statistics.param.serialName
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** The four values every passenger-form event carries, then its own [extra] ones. */
private fun passengerParams(
    passengerIndex: Int,
    passengerType: BookParams.PassengerType,
    documentType: BookParams.DocumentType,
    nationalityCode: String,
    extra: MutableMap<String, Any?>.() -> Unit = {},
): Map<String, Any?> = buildMap {
    set("passenger_index", passengerIndex)
    set("passenger_type", passengerType.name.lowercase())
    set("document_type", documentType.name.lowercase())
    set("nationality", nationalityCode)
    // extra runs last, so a key it sets with one of the four names above overwrites that value;
    // the default empty lambda leaves just the four.
    extra()
}

/**
 * Component and screen are fixed for every passenger-form event, e.g. passengerData("saved")
 * differs from passengerData("edited") only in action.
 */
private fun passengerData(action: String) =
    TrackingSystemData.Snowplow(action = action, component = "passenger_data", screen = "passenger_form")

/**
 * The form was saved; source is "submit" or "close", the serial names of PassengerDataSavedSource.
 */
class PassengerDataSavedEvent(
    passengerIndex: Int,
    passengerType: BookParams.PassengerType,
    documentType: BookParams.DocumentType,
    nationalityCode: String,
    source: PassengerDataSavedSource,
) : AssistedBookingEvent(
    analytics = true,
    parameters = passengerParams(passengerIndex, passengerType, documentType, nationalityCode) {
        set("source", source.serialName())
    },
    trackingSystem = passengerData("saved"),
)

/** [errors] are sent as a JSON object by field. */
class PassengerDataInvalidEvent(
    passengerIndex: Int,
    passengerType: BookParams.PassengerType,
    documentType: BookParams.DocumentType,
    nationalityCode: String,
    errors: Map<PassengerFormField, ValidationError>,
) : AssistedBookingEvent(
    analytics = false,
    parameters = passengerParams(passengerIndex, passengerType, documentType, nationalityCode) {
        set("errors", Json.encodeToString(errors.mapKeys { (field, _) -> field.serialName() }))
    },
    trackingSystem = passengerData("invalid"),
)

/**
 * The form was filled in for the user; source is "scanned" or "saved_documents".
 */
class PassengerDataFilledEvent(
    passengerIndex: Int,
    passengerType: BookParams.PassengerType,
    documentType: BookParams.DocumentType,
    nationalityCode: String,
    source: PassengerDataFilledSource,
) : AssistedBookingEvent(
    analytics = false,
    parameters = passengerParams(passengerIndex, passengerType, documentType, nationalityCode) {
        set("source", source.serialName())
    },
    trackingSystem = passengerData("filled"),
)

/**
 * The form was emptied; "clear_button" is the only source it can send.
 */
class PassengerDataClearedEvent(
    passengerIndex: Int,
    passengerType: BookParams.PassengerType,
    documentType: BookParams.DocumentType,
    nationalityCode: String,
    source: PassengerDataClearedSource,
) : AssistedBookingEvent(
    analytics = false,
    parameters = passengerParams(passengerIndex, passengerType, documentType, nationalityCode) {
        set("source", source.serialName())
    },
    trackingSystem = passengerData("cleared"),
)

/**
 * Carries only the four shared values, since passengerParams is called without an extra lambda.
 */
class PassengerDataScanDocumentOpenedEvent(
    passengerIndex: Int,
    passengerType: BookParams.PassengerType,
    documentType: BookParams.DocumentType,
    nationalityCode: String,
) : AssistedBookingEvent(
    analytics = false,
    parameters = passengerParams(passengerIndex, passengerType, documentType, nationalityCode),
    trackingSystem = passengerData("scan_document_opened"),
)

/**
 * error is sent as "take_document_picture_error" or "recognize_document_error".
 */
class PassengerDataScanDocumentErrorEvent(
    passengerIndex: Int,
    passengerType: BookParams.PassengerType,
    documentType: BookParams.DocumentType,
    nationalityCode: String,
    error: PassengerDataScanDocumentError,
) : AssistedBookingEvent(
    analytics = false,
    parameters = passengerParams(passengerIndex, passengerType, documentType, nationalityCode) {
        set("error", error.serialName())
    },
    trackingSystem = passengerData("scan_document_error"),
)

/** One field was left: whether it holds a value, and its error if any. */
class PassengerDataEditedEvent(
    passengerIndex: Int,
    passengerType: BookParams.PassengerType,
    documentType: BookParams.DocumentType,
    nationalityCode: String,
    field: PassengerFormField,
    isFilled: Boolean,
    error: ValidationError? = null,
) : AssistedBookingEvent(
    analytics = false,
    parameters = passengerParams(passengerIndex, passengerType, documentType, nationalityCode) {
        set("field", field.serialName())
        set("is_filled", isFilled)
        set("error", error?.let { Json.encodeToString(it) })
    },
    trackingSystem = passengerData("edited"),
)
