package cyvatix.flights.booking.assisted.passengerform.documentscanner

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentFields

/** The fields read from a document's photo, or why they couldn't be read. */
internal sealed class RecognizeDocumentResult {
    data class Success(val document: DocumentFields) : RecognizeDocumentResult()
    data class Failure(val error: Throwable) : RecognizeDocumentResult()
}
