/*
 * Reports analytics events for one passenger's booking form. Each public method builds one event
 * and passes it to AssistedBookingStatistics.trackEvent. The event carries the passenger index,
 * the passenger type read once when the object is built, and the document type and nationality
 * taken from the form fields the caller passes in. The extension functions at the bottom convert
 * the form's document types and per-field validation errors into the booking-side document type
 * and the generic ValidationErrorType the events use. Closing the form is the only path that reads
 * the stored document from the repository instead of from form fields.
 */
package cyvatix.flights.booking.assisted.passengerform.statistics

import cyvatix.flights.booking.assisted.domain.model.BookParams
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel
import cyvatix.flights.booking.assisted.passengerform.validation.BirthDateError
import cyvatix.flights.booking.assisted.passengerform.validation.DocumentExpirationDateError
import cyvatix.flights.booking.assisted.passengerform.validation.DocumentNumberError
import cyvatix.flights.booking.assisted.passengerform.validation.GenderError
import cyvatix.flights.booking.assisted.passengerform.validation.NameError
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidationErrors
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import javax.inject.Inject
import cyvatix.flights.booking.assisted.statistics.event.PassengerDataClearedEvent
import cyvatix.flights.booking.assisted.statistics.event.PassengerDataEditedEvent
import cyvatix.flights.booking.assisted.statistics.event.PassengerDataFilledEvent
import cyvatix.flights.booking.assisted.statistics.event.PassengerDataInvalidEvent
import cyvatix.flights.booking.assisted.statistics.event.PassengerDataSavedEvent
import cyvatix.flights.booking.assisted.statistics.event.PassengerDataScanDocumentErrorEvent
import cyvatix.flights.booking.assisted.statistics.event.PassengerDataScanDocumentOpenedEvent
import cyvatix.flights.booking.assisted.statistics.param.PassengerDataClearedSource
import cyvatix.flights.booking.assisted.statistics.param.PassengerDataFilledSource
import cyvatix.flights.booking.assisted.statistics.param.PassengerDataSavedSource
import cyvatix.flights.booking.assisted.statistics.param.PassengerDataScanDocumentError
import cyvatix.flights.booking.assisted.statistics.param.PassengerFormField
import cyvatix.flights.booking.assisted.statistics.param.ValidationError
import cyvatix.flights.booking.assisted.statistics.param.ValidationErrorType

/**
 * The index selects this object's passenger in the repository's booking params. The constructor
 * reads that entry straight away, so an index with no matching passenger makes construction fail
 * rather than a later tracking call.
 */
class PassengerFormStatistics @Inject constructor(
  val assistedBookingStatistics: AssistedBookingStatistics,
  val passengerIndex: Int,
  val bookingParamsRepository: BookingParamsRepository
) {
  /**
   * This is read once at construction. If the repository's passenger type changes later, every
   * event from this instance still reports the original value.
   */
  val passengerType = bookingParamsRepository.getBookingParams().passengers[passengerIndex].type

  fun trackPassengerFormClosedEvent() {
    // Unlike passengerType, the document is looked up again on each call. The close event
    // therefore reflects whatever was last stored for this passenger, not the current form fields.
    val document = bookingParamsRepository.getBookingParams().passengers[passengerIndex].document
    // A null document means nothing is stored for this passenger, so closing sends no event at
    // all. Otherwise the CLOSE source separates this save from the SUBMIT one below.
    if (document != null) {
      assistedBookingStatistics.trackEvent(
        PassengerDataSavedEvent(
          passengerIndex = passengerIndex,
          passengerType = passengerType,
          documentType = document.type,
          nationalityCode = document.nationality.countryCode,
          source = PassengerDataSavedSource.CLOSE
        )
      )
    }
  }

  /**
   * This reports the fields as the caller passes them and never touches the repository. The SUBMIT
   * source is the only difference from the close path's event.
   */
  fun trackPassengerDataSavedEvent(documentFields: PassengerFormModel.DocumentFields) {
    assistedBookingStatistics.trackEvent(
      PassengerDataSavedEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        source = PassengerDataSavedSource.SUBMIT
      )
    )
  }

  /**
   * Sends one invalid-data event for the whole form, with one entry per field that has an error.
   * Fields whose error is null are left out of the map.
   */
  fun trackPassengerFormValidationErrorEvent(
    documentFields: PassengerFormModel.DocumentFields,
    errors: PassengerFormValidationErrors
  ) {
    // Each field writes to its own key, so no entry overwrites another. The map lists fields in
    // the order of these blocks. If every error is null, the map is empty, but the event below is
    // still sent.
    val errorsMap = buildMap {
      // Each name field's entry pairs the error kind with the text currently in that field. For
      // example, a NameInvalidCharacterError on the first name becomes FIRST_NAME →
      // ValidationError(INVALID_CHARACTER, firstName).
      errors.firstNameError?.let { nameError ->
        put(
          PassengerFormField.FIRST_NAME,
          ValidationError(nameError.toValidationErrorType(), documentFields.firstName)
        )
      }
      errors.lastNameError?.let { nameError ->
        put(
          PassengerFormField.LAST_NAME,
          ValidationError(nameError.toValidationErrorType(), documentFields.lastName)
        )
      }
      errors.secondNameError?.let { nameError ->
        put(
          PassengerFormField.SECOND_NAME,
          ValidationError(nameError.toValidationErrorType(), documentFields.secondName)
        )
      }
      // The gender entry carries only the error type. No field value is attached, unlike every
      // other entry here.
      errors.genderError?.let { genderError ->
        put(
          PassengerFormField.GENDER,
          ValidationError(genderError.toValidationErrorType())
        )
      }
      errors.birthDateError?.let { birthDateError ->
        put(
          PassengerFormField.BIRTH_DATE,
          ValidationError(birthDateError.toValidationErrorType(), documentFields.birthDate)
        )
      }
      errors.documentNumberError?.let { documentNumberError ->
        put(
          PassengerFormField.DOCUMENT_NUMBER,
          ValidationError(documentNumberError.toValidationErrorType(), documentFields.documentNumber)
        )
      }
      // The expiration date is sent together with its error, so the event can show which date was
      // rejected as expired or malformed.
      errors.documentExpirationDateError?.let { documentExpirationDateError ->
        put(
          PassengerFormField.DOCUMENT_EXPIRATION_DATE,
          ValidationError(documentExpirationDateError.toValidationErrorType(), documentFields.documentExpirationDate)
        )
      }
    }
    // Document type and nationality come from the form fields rather than the repository. They
    // describe what was on screen when validation failed.
    assistedBookingStatistics.trackEvent(
      PassengerDataInvalidEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        errors = errorsMap
      )
    )
  }

  /**
   * Same event type as trackDocumentSelectedEvent. Only the SCANNED source tells the two apart.
   */
  fun trackDocumentScannedSuccessfullyEvent(documentFields: PassengerFormModel.DocumentFields) {
    assistedBookingStatistics.trackEvent(
      PassengerDataFilledEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        source = PassengerDataFilledSource.SCANNED
      )
    )
  }

  /**
   * The SAVED_DOCUMENTS source marks data filled from a document the user picked, as opposed to a
   * scan.
   */
  fun trackDocumentSelectedEvent(documentFields: PassengerFormModel.DocumentFields) {
    assistedBookingStatistics.trackEvent(
      PassengerDataFilledEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        source = PassengerDataFilledSource.SAVED_DOCUMENTS
      )
    )
  }

  /**
   * The document type and nationality reported are whatever the caller passes. The values describe
   * the fields given at the moment of the call.
   */
  fun trackPassengerFormClearedEvent(documentFields: PassengerFormModel.DocumentFields) {
    assistedBookingStatistics.trackEvent(
      PassengerDataClearedEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        source = PassengerDataClearedSource.CLEAR_BUTTON
      )
    )
  }

  /**
   * This event has no source or error parameter. Only the shared passenger and document context is
   * sent.
   */
  fun trackScanDocumentClickedEvent(documentFields: PassengerFormModel.DocumentFields) {
    assistedBookingStatistics.trackEvent(
      PassengerDataScanDocumentOpenedEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode
      )
    )
  }

  /**
   * Shares PassengerDataScanDocumentErrorEvent with the recognition failure below. Only the error
   * value distinguishes a failed picture from failed recognition.
   */
  fun trackScanDocumentTakePictureErrorEvent(documentFields: PassengerFormModel.DocumentFields) {
    assistedBookingStatistics.trackEvent(
      PassengerDataScanDocumentErrorEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        error = PassengerDataScanDocumentError.TAKE_DOCUMENT_PICTURE_ERROR
      )
    )
  }

  /**
   * The RECOGNIZE_DOCUMENT_ERROR value separates this from a failed picture in the same event
   * type.
   */
  fun trackScanDocumentRecognizeErrorEvent(documentFields: PassengerFormModel.DocumentFields) {
    assistedBookingStatistics.trackEvent(
      PassengerDataScanDocumentErrorEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        error = PassengerDataScanDocumentError.RECOGNIZE_DOCUMENT_ERROR
      )
    )
  }

  /**
   * When error is null, the event's error is null. Otherwise it is the mapped error kind plus the
   * current first name. isFilled comes from the caller and is passed through unchanged.
   */
  fun trackFirstNameEditedEvent(
    documentFields: PassengerFormModel.DocumentFields,
    isFilled: Boolean,
    error: NameError?
  ) {
    assistedBookingStatistics.trackEvent(
      PassengerDataEditedEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        field = PassengerFormField.FIRST_NAME,
        isFilled = isFilled,
        error = error?.let { ValidationError(error.toValidationErrorType(), documentFields.firstName) }
      )
    )
  }

  /**
   * Same pattern as the first-name method, with the LAST_NAME key and the last-name text attached
   * to any error.
   */
  fun trackLastNameEditedEvent(
    documentFields: PassengerFormModel.DocumentFields,
    isFilled: Boolean,
    error: NameError?
  ) {
    assistedBookingStatistics.trackEvent(
      PassengerDataEditedEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        field = PassengerFormField.LAST_NAME,
        isFilled = isFilled,
        error = error?.let { ValidationError(error.toValidationErrorType(), documentFields.lastName) }
      )
    )
  }

  /**
   * Same pattern, using SECOND_NAME and the second-name text.
   */
  fun trackSecondNameEditedEvent(
    documentFields: PassengerFormModel.DocumentFields,
    isFilled: Boolean,
    error: NameError?
  ) {
    assistedBookingStatistics.trackEvent(
      PassengerDataEditedEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        field = PassengerFormField.SECOND_NAME,
        isFilled = isFilled,
        error = error?.let { ValidationError(error.toValidationErrorType(), documentFields.secondName) }
      )
    )
  }

  /**
   * A birth-date error is mapped by the BirthDateError converter, so both age-related errors
   * arrive here as INVALID_AGE alongside the entered date.
   */
  fun trackBirthDateEditedEvent(
    documentFields: PassengerFormModel.DocumentFields,
    isFilled: Boolean,
    error: BirthDateError?
  ) {
    assistedBookingStatistics.trackEvent(
      PassengerDataEditedEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        field = PassengerFormField.BIRTH_DATE,
        isFilled = isFilled,
        error = error?.let { ValidationError(error.toValidationErrorType(), documentFields.birthDate) }
      )
    )
  }

  /**
   * Both invalid-character and invalid-length number errors are reported with the entered document
   * number.
   */
  fun trackDocumentNumberEditedEvent(
    documentFields: PassengerFormModel.DocumentFields,
    isFilled: Boolean,
    error: DocumentNumberError?
  ) {
    assistedBookingStatistics.trackEvent(
      PassengerDataEditedEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        field = PassengerFormField.DOCUMENT_NUMBER,
        isFilled = isFilled,
        error = error?.let { ValidationError(error.toValidationErrorType(), documentFields.documentNumber) }
      )
    )
  }

  /**
   * Any of the five expiration-date errors is sent with the entered expiration date as its value.
   */
  fun trackDocumentExpirationDateEditedEvent(
    documentFields: PassengerFormModel.DocumentFields,
    isFilled: Boolean,
    error: DocumentExpirationDateError?
  ) {
    assistedBookingStatistics.trackEvent(
      PassengerDataEditedEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        field = PassengerFormField.DOCUMENT_EXPIRATION_DATE,
        isFilled = isFilled,
        error = error?.let {
          // Built only when error is non-null, because the enclosing let skips this for a null
          // error.
          ValidationError(
            error.toValidationErrorType(),
            documentFields.documentExpirationDate
          )
        }
      )
    )
  }

  /**
   * There is no error argument, so the event's error parameter is left at its default. Only the
   * field and whether it is filled are reported.
   */
  fun trackGenderSelectedEvent(
    documentFields: PassengerFormModel.DocumentFields,
    isFilled: Boolean
  ) {
    assistedBookingStatistics.trackEvent(
      PassengerDataEditedEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        field = PassengerFormField.GENDER,
        isFilled = isFilled
      )
    )
  }

  /**
   * Same as gender: no error is passed. The nationality also appears in nationalityCode, read from
   * the same fields.
   */
  fun trackNationalitySelectedEvent(
    documentFields: PassengerFormModel.DocumentFields,
    isFilled: Boolean
  ) {
    assistedBookingStatistics.trackEvent(
      PassengerDataEditedEvent(
        passengerIndex = passengerIndex,
        passengerType = passengerType,
        documentType = documentFields.documentType.toBindDocumentType(),
        nationalityCode = documentFields.nationality.countryCode,
        field = PassengerFormField.NATIONALITY,
        isFilled = isFilled
      )
    )
  }

  /**
   * The when is an exhaustive expression with no else branch. Adding a new form document type will
   * not compile until it is mapped here. Each case maps to the booking constant of the same name.
   */
  fun PassengerFormModel.DocumentType.toBindDocumentType(): BookParams.DocumentType {
    return when (this) {
      PassengerFormModel.DocumentType.RUSSIAN_PASSPORT -> BookParams.DocumentType.RUSSIAN_PASSPORT
      PassengerFormModel.DocumentType.RUSSIAN_INTERNAL_PASSPORT -> BookParams.DocumentType.RUSSIAN_INTERNAL_PASSPORT
      PassengerFormModel.DocumentType.NON_RUSSIAN_PASSPORT -> BookParams.DocumentType.NON_RUSSIAN_PASSPORT
      PassengerFormModel.DocumentType.RUSSIAN_BIRTH_CERTIFICATE -> BookParams.DocumentType.RUSSIAN_BIRTH_CERTIFICATE
      PassengerFormModel.DocumentType.UNKNOWN_DOCUMENT -> BookParams.DocumentType.UNKNOWN_DOCUMENT
    }
  }

  /**
   * NameEmptyError is matched by identity. The invalid-character case is matched with is, so every
   * instance of it maps to INVALID_CHARACTER whatever data it holds.
   */
  fun NameError.toValidationErrorType(): ValidationErrorType {
    return when (this) {
      NameError.NameEmptyError -> ValidationErrorType.EMPTY
      is NameError.NameInvalidCharacterError -> ValidationErrorType.INVALID_CHARACTER
    }
  }

  /**
   * A single branch, so every gender error is reported as EMPTY.
   */
  fun GenderError.toValidationErrorType(): ValidationErrorType {
    return when (this) {
      GenderError.GenderEmptyError -> ValidationErrorType.EMPTY
    }
  }

  /**
   * Two different causes both become INVALID_AGE: an age not allowed for a birth certificate, and
   * an age that does not fit the passenger type. The events cannot tell them apart.
   */
  fun BirthDateError.toValidationErrorType(): ValidationErrorType {
    return when (this) {
      BirthDateError.BirthDateEmptyError -> ValidationErrorType.EMPTY
      BirthDateError.BirthDateIncorrectError -> ValidationErrorType.INCORRECT_DATE
      BirthDateError.BirthDateInvalidLengthError -> ValidationErrorType.INVALID_LENGTH
      BirthDateError.AgeNotAllowedForBirthCertificate -> ValidationErrorType.INVALID_AGE
      is BirthDateError.AgeNotMatchPassengerType -> ValidationErrorType.INVALID_AGE
    }
  }

  /**
   * The invalid-number subtypes sit one level deeper in DocumentNumberInvalidError. Each is
   * matched directly, so the invalid-character and invalid-length cases stay distinct in the
   * report.
   */
  fun DocumentNumberError.toValidationErrorType(): ValidationErrorType {
    return when (this) {
      DocumentNumberError.DocumentNumberEmptyError -> ValidationErrorType.EMPTY
      is DocumentNumberError.DocumentNumberInvalidError.DocumentNumberInvalidCharacterError -> ValidationErrorType.INVALID_CHARACTER
      is DocumentNumberError.DocumentNumberInvalidError.DocumentNumberInvalidLengthError -> ValidationErrorType.INVALID_LENGTH
    }
  }

  /**
   * Unlike the birth-date mapping, each of the five expiration errors keeps its own type. The
   * EXPIRED_NOW and EXPIRED_ON_FLIGHT cases stay separate in the events.
   */
  fun DocumentExpirationDateError.toValidationErrorType(): ValidationErrorType {
    return when (this) {
      DocumentExpirationDateError.DocumentExpirationDateEmptyError -> ValidationErrorType.EMPTY
      DocumentExpirationDateError.DocumentExpirationDateIncorrectError -> ValidationErrorType.INCORRECT_DATE
      DocumentExpirationDateError.DocumentExpirationDateInvalidLengthError -> ValidationErrorType.INVALID_LENGTH
      DocumentExpirationDateError.DocumentExpirationDateExpiredNowError -> ValidationErrorType.EXPIRED_NOW
      DocumentExpirationDateError.DocumentExpirationDateExpiredOnFlightError -> ValidationErrorType.EXPIRED_ON_FLIGHT
    }
  }
}
