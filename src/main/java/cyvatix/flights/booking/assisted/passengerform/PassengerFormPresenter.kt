/*
 * Drives a passenger details form for one passenger: it loads that passenger's model, keeps an
 * edited copy of it, and rebinds the view from that copy after most changes. View actions,
 * selector results and camera scans each replace passengerFormModel with a changed copy of its
 * document fields. Fields are validated one at a time when they lose focus and all together on
 * save. Save succeeds only if validation passes, and then it stores the document through the
 * interactor and closes the screen. Analytics events are sent through statistics alongside these
 * steps, often with the current document fields.
 */
package cyvatix.flights.booking.assisted.passengerform

import android.net.Uri

import cyvatix.flights.booking.assisted.passengerform.PassengerFormMvpView.Action
import cyvatix.flights.booking.assisted.passengerform.PassengerFormMvpView.State
import cyvatix.flights.booking.assisted.passengerform.documentscanner.DocumentRecognizer
import cyvatix.flights.booking.assisted.passengerform.documentscanner.PhotoCameraController
import cyvatix.flights.booking.assisted.passengerform.documentscanner.RecognizeDocumentResult
import cyvatix.flights.booking.assisted.passengerform.documentscanner.TakePictureResult
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Document
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentFieldAvailability
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentFields
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Gender
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Nationality
import cyvatix.flights.booking.assisted.passengerform.model.mapper.PassengerFormModelMapper
import cyvatix.flights.booking.assisted.passengerform.selector.documentTypeSelectorResult
import cyvatix.flights.booking.assisted.passengerform.selector.genderSelectorResult
import cyvatix.flights.booking.assisted.passengerform.selector.nationalitySelectorResult
import cyvatix.flights.booking.assisted.passengerform.statistics.PassengerFormStatistics
import cyvatix.flights.booking.assisted.passengerform.validation.BirthDateValidator
import cyvatix.flights.booking.assisted.passengerform.validation.DocumentExpirationDateValidator
import cyvatix.flights.booking.assisted.passengerform.validation.DocumentNumberValidatorFactory
import cyvatix.flights.booking.assisted.passengerform.validation.NameValidatorFactory
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidationErrors
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidator
import cyvatix.flights.booking.assisted.util.ValidationResult

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

import ru.cyvatix.mvp.util.BasePresenter

import timber.log.Timber

/**
 * passengerIndex selects which passenger the interactor loads and which one a successful save
 * writes back.
 */
internal class PassengerFormPresenter @Inject constructor(
    private val passengerIndex: Int,
    private val interactor: PassengerFormInteractor,
    private val router: PassengerFormRouter,
    private val documentRecognizer: DocumentRecognizer,
    private val photoCameraController: PhotoCameraController,
    private val statistics: PassengerFormStatistics
) : BasePresenter<PassengerFormMvpView>() {

    /**
     * Reads through to the current model, so it always reflects the latest edit; within
     * onScanDocumentSuccessful a parameter of the same name hides it.
     */
    private val documentFields: DocumentFields get() = passengerFormModel.documentFields

    /**
     * Snapshot taken when the model first loads; back() compares the current fields with it by
     * equals to decide whether to ask before discarding changes.
     */
    private lateinit var initialDocumentFields: DocumentFields
    /**
     * Not set until the interactor's model arrives in attachView; any action that reads it before
     * then throws, and onViewAction's catch logs that.
     */
    private lateinit var passengerFormModel: PassengerFormModel

    /**
     * Holds the fields as they were before the last clearForm; it stays null until the first
     * clear, so undo does nothing before that.
     */
    private var clearedDocumentFields: DocumentFields? = null

    /**
     * Errors currently shown on the form; per-field handlers replace single entries, savePassenger
     * replaces it whole, and typing into a field clears only that field's entry.
     */
    private var validationErrors = PassengerFormValidationErrors.EMPTY

    /**
     * These six values record each text field's content when it gains focus, so that on losing
     * focus the edited events can report whether the value differs.
     */
    private var firstNameOnGettingFocus: String = ""
    private var lastNameOnGettingFocus: String = ""
    private var secondNameOnGettingFocus: String = ""
    private var birthDateOnGettingFocus: String = ""
    private var documentNumberOnGettingFocus: String = ""
    private var documentExpirationDateOnGettingFocus: String = ""

    /**
     * Action handling starts before the model has loaded, so early actions that touch
     * passengerFormModel fail inside onViewAction and are only logged.
     */
    override fun attachView(view: PassengerFormMvpView) {
        super.attachView(view)

        view
            .observeActions()
            .subscribe(this::onViewAction)
            .addTo(disposables)

        // On success the model is stored first through doOnSuccess, then wrapped in State and
        // bound, so the first bind and every later createViewState work on the same model.
        interactor
            .passengerModel(passengerIndex)
            .doOnSuccess(this::initPassengerFormModel)
            .map(::State)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(view::bind)
            .addTo(disposables)

        subscribeToSelectorResults()
    }

    /**
     * The three selector results are handled outside onViewAction's try block, so an exception
     * thrown in their handlers is not caught here.
     */
    private fun subscribeToSelectorResults() {
        genderSelectorResult
            .subscribe(::onGenderSelected)
            .addTo(disposables)

        nationalitySelectorResult
            .subscribe(::onNationalitySelected)
            .addTo(disposables)

        documentTypeSelectorResult
            .subscribe(::onDocumentTypeSelected)
            .addTo(disposables)
    }

    /**
     * Both the working model and the initial snapshot come from the same loaded value, so back()
     * sees no changes right after loading.
     */
    private fun initPassengerFormModel(passengerFormModel: PassengerFormModel) {
        this.passengerFormModel = passengerFormModel
        initialDocumentFields = passengerFormModel.documentFields
    }

    /**
     * Maps each view action to its handler; any throwable from a handler is logged and swallowed
     * so that one failing action does not break the action subscription.
     */
    private fun onViewAction(action: Action) {
        try {
            when (action) {
                Action.NationalityClicked -> openNationalitySelector()
                Action.DocumentTypeClicked -> openDocumentTypeSelector()
                Action.GenderClicked -> openGenderSelector()
                Action.SaveButtonClicked -> savePassenger()
                Action.ScanDocumentButtonClicked -> scanDocument()
                Action.ClearFormButtonClicked -> clearForm()
                Action.UndoClearFormButtonClicked -> undoClearForm()
                Action.BackButtonClicked -> back()
                Action.DiscardChangesConfirmButtonClicked -> onDiscardChangesConfirmed()
                Action.TermsLinkClicked -> openTermsLink()
                Action.PrivacyLinkClicked -> openPrivacyLink()
                is Action.FirstNameFocusChanged -> onFirstNameFocusChanged(action.hasFocus)
                is Action.LastNameFocusChanged -> onLastNameFocusChanged(action.hasFocus)
                is Action.SecondNameFocusChanged -> onSecondNameFocusChanged(action.hasFocus)
                is Action.BirthDateFocusChanged -> onBirthDateFocusChanged(action.hasFocus)
                is Action.DocumentNumberFocusChanged -> onDocumentNumberFocusChanged(action.hasFocus)
                is Action.DocumentExpirationDateFocusChanged -> onDocumentExpirationDateFocusChanged(
                    action.hasFocus
                )
                is Action.FirstNameTextChanged -> onFirstNameChanged(action.text)
                is Action.LastNameTextChanged -> onLastNameChanged(action.text)
                is Action.SecondNameTextChanged -> onSecondNameChanged(action.text)
                is Action.BirthDateTextChanged -> onBirthDateChanged(action.text)
                is Action.DocumentNumberTextChanged -> onDocumentNumberChanged(action.text)
                is Action.DocumentExpirationDateTextChanged -> onDocumentExpirationDateChanged(action.text)
                is Action.DocumentSelected -> onDocumentSelected(action.document)
                is Action.SavePassengerDataCheckedChanged -> onSavePassengerDataCheckedChanged(action.checked)
            }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to process action $action")
        }
    }

    private fun openGenderSelector() {
        router.openGenderSelector()
    }

    private fun openNationalitySelector() {
        router.openNationalitySelector(passengerFormModel.availableNationalities)
    }

    /**
     * With one or no document types there is nothing to choose, so the selector is not opened; for
     * example, a list of exactly one type returns at once.
     */
    private fun openDocumentTypeSelector() {
        if (passengerFormModel.availableDocumentTypes.size <= 1) return

        router.openDocumentTypeSelector(passengerFormModel.availableDocumentTypes)
    }

    /**
     * The change flag is computed before the copy, so isFilled is true only when the picked gender
     * differs from the previous one; picking the same gender again sends false.
     */
    private fun onGenderSelected(gender: Gender) {
        val genderChanged = gender != passengerFormModel.documentFields.gender

        passengerFormModel = passengerFormModel.copy(
            documentFields = passengerFormModel.documentFields.copy(gender = gender)
        )
        view.bind(createViewState())

        statistics.trackGenderSelectedEvent(
            documentFields = passengerFormModel.documentFields,
            isFilled = genderChanged
        )

        // An earlier gender error is dropped as soon as any gender is picked, and the view is told
        // only if one was showing.
        if (validationErrors.genderError != null) {
            validationErrors = validationErrors.copy(genderError = null)
            view.showGenderError(genderError = null)
        }
    }

    /**
     * availableDocumentTypes is read again after the nationality copy, so the check below uses
     * whatever the model reports after the change.
     */
    private fun onNationalitySelected(nationality: Nationality) {
        val nationalityChanged = nationality != passengerFormModel.documentFields.nationality

        passengerFormModel = passengerFormModel.copy(
            documentFields = passengerFormModel.documentFields.copy(nationality = nationality)
        )

        val documentTypeAvailable = passengerFormModel.availableDocumentTypes
            .contains(passengerFormModel.documentFields.documentType)

        // Fall back to the first document type allowed for the new nationality
        if (!documentTypeAvailable) {
            // first() needs a non-empty availableDocumentTypes list; an empty list throws here.
            passengerFormModel = passengerFormModel.copy(
                documentFields = passengerFormModel.documentFields.copy(
                    documentType = passengerFormModel.availableDocumentTypes.first()
                )
            )
        }

        view.bind(createViewState())

        statistics.trackNationalitySelectedEvent(
            documentFields = passengerFormModel.documentFields,
            isFilled = nationalityChanged
        )
    }

    /**
     * Replaces only the document type; other fields and the current validation errors are kept as
     * they are.
     */
    private fun onDocumentTypeSelected(type: DocumentType) {
        passengerFormModel = passengerFormModel.copy(
            documentFields = passengerFormModel.documentFields.copy(documentType = type)
        )
        view.bind(createViewState())
    }

    /**
     * Only the model flag changes and the view is not rebound; savePassenger reads the flag to
     * decide whether to store the document for the user as well.
     */
    private fun onSavePassengerDataCheckedChanged(checked: Boolean) {
        passengerFormModel = passengerFormModel.copy(isSavePassengerDataChecked = checked)
    }

    /**
     * Example: a last name of "  Smith   Jones " becomes "Smith Jones", and a document number of
     * "AB 12 34" becomes "AB1234".
     */
    private fun savePassenger() {
        // Normalize whitespace and drop values of fields the document type doesn't have
        val fields = passengerFormModel.documentFields.run {
            copy(
                lastName = lastName.trim().replace(Regex("\\s+"), " "),
                firstName = firstName.trim().replace(Regex("\\s+"), " "),

                secondName = secondName
                    .takeUnless { documentType.secondNameAvailability == DocumentFieldAvailability.NOT_AVAILABLE }
                    ?.trim()
                    ?.replace(Regex("\\s+"), " ")
                    .orEmpty(),

                documentNumber = documentNumber.replace(Regex("\\s"), ""),

                documentExpirationDate = documentExpirationDate
                    .takeIf { documentType.expirationDateAvailability != DocumentFieldAvailability.NOT_AVAILABLE }
                    .orEmpty()
            )
        }

        // Validation runs on the normalized copy, while passengerFormModel keeps the raw text the
        // user typed.
        val errors = PassengerFormValidator(
            lastFlightDate = passengerFormModel.lastFlightDate,
            passengerType = passengerFormModel.passengerType
        ).validate(fields)

        // Valid and Invalid are handled separately; on the Invalid path the model is left
        // unchanged and the form stays open.
        when (errors) {
            is ValidationResult.Valid -> {
                // The mapped document is built from the normalized fields, not from the raw model.
                val document = PassengerFormModelMapper.document(fields)

                // Parameters are saved before the optional user-document save, and that save
                // blocks until it finishes, so router.back runs only after both have run.
                interactor.savePassengerParams(passengerIndex, document)
                if (passengerFormModel.isSavePassengerDataChecked) {
                    saveUserDocument(document)
                }

                // Errors are reset before leaving so that no stale errors remain in this
                // presenter's state.
                validationErrors = PassengerFormValidationErrors.EMPTY

                statistics.trackPassengerDataSavedEvent(fields)

                router.back()
            }

            is ValidationResult.Invalid -> {
                // The whole error set is replaced, so fields that now pass lose any earlier
                // per-field error.
                validationErrors = errors.error
                view.showValidationErrors(errors.error)
                statistics.trackPassengerFormValidationErrorEvent(fields, validationErrors)
            }
        }
    }

    /**
     * Any difference from the snapshot, including one made by clearing or scanning, shows the
     * confirmation dialog instead of closing.
     */
    private fun back() {
        if (documentFields != initialDocumentFields) {
            view.showDiscardChangesConfirmationDialog()
        } else {
            statistics.trackPassengerFormClosedEvent()
            router.back()
        }
    }

    /**
     * Reached after the user confirms in the dialog; it closes without saving and sends the same
     * closed event as an unchanged back.
     */
    private fun onDiscardChangesConfirmed() {
        statistics.trackPassengerFormClosedEvent()
        router.back()
    }

    private fun openTermsLink() {
        router.openTermsLink()
    }

    private fun openPrivacyLink() {
        router.openPrivacyLink()
    }

    /**
     * The click is tracked before the camera opens, using the fields as they are at that moment.
     */
    private fun scanDocument() {
        statistics.trackScanDocumentClickedEvent(documentFields)

        // Each stage returns a Maybe, so a failed picture or recognition ends empty and
        // onScanDocumentSuccessful is not called.
        takeDocumentPicture()
            .flatMap(::recognizeDocument)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(::onScanDocumentSuccessful)
            .addTo(disposables)
    }

    /**
     * A failed picture is turned into an empty Maybe after tracking it and showing an error, so
     * the caller sees only successful image URIs.
     */
    private fun takeDocumentPicture(): Maybe<Uri> {
        return photoCameraController
            .takePicture()
            .flatMapMaybe {
                when (it) {
                    is TakePictureResult.Success -> Maybe.just(it.imageUri)
                    is TakePictureResult.Failure -> {
                        statistics.trackScanDocumentTakePictureErrorEvent(documentFields)
                        view.showTakeDocumentPictureError()
                        Maybe.empty()
                    }
                }
            }
    }

    /**
     * observeOn puts the progress, error and result callbacks on the main thread; progress is
     * shown when the recognition is subscribed to and hidden when it completes or errors.
     */
    private fun recognizeDocument(uri: Uri): Maybe<DocumentFields> {
        return documentRecognizer
            .recognizeDocument(uri)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showDocumentRecognitionProgress() }
            .doOnTerminate { view.hideDocumentRecognitionProgress() }
            .flatMapMaybe {
                when (it) {
                    is RecognizeDocumentResult.Success -> Maybe.just(it.document)
                    is RecognizeDocumentResult.Failure -> {
                        // The failure event carries the form's current fields, since nothing was
                        // recognized.
                        statistics.trackScanDocumentRecognizeErrorEvent(documentFields)
                        view.showDocumentRecognitionError()
                        Maybe.empty()
                    }
                }
            }
    }

    /**
     * Recognized fields replace all document fields at once, so anything typed before the scan is
     * overwritten.
     */
    private fun onScanDocumentSuccessful(documentFields: DocumentFields) {
        passengerFormModel = passengerFormModel.copy(documentFields = documentFields)
        view.bind(createViewState())

        statistics.trackDocumentScannedSuccessfullyEvent(documentFields)
    }

    /**
     * What DocumentFields.clear returns decides which values remain; this method only swaps it in
     * and keeps the previous fields for undo.
     */
    private fun clearForm() {
        // Remembered so that clearing can be undone
        clearedDocumentFields = passengerFormModel.documentFields

        // The inner value has the same name as the property and only holds the cleared copy; the
        // property still holds the fields from before clearing.
        passengerFormModel = passengerFormModel.let {
            val clearedDocumentFields = it.documentFields.clear()
            it.copy(documentFields = clearedDocumentFields)
        }

        view.bind(createViewState())
        view.showFormClearedSnackbar()

        // checkNotNull cannot fail here because the property was set a few lines above.
        statistics.trackPassengerFormClearedEvent(checkNotNull(clearedDocumentFields))
    }

    /**
     * The snapshot is not reset after undo, so a second undo restores the same fields again.
     */
    private fun undoClearForm() {
        clearedDocumentFields?.let {
            passengerFormModel = passengerFormModel.copy(documentFields = it)
            view.bind(createViewState())
        }
    }

    /**
     * A saved user document replaces all current fields through the mapper, and validation errors
     * are left as they were.
     */
    private fun onDocumentSelected(document: Document) {
        passengerFormModel = passengerFormModel.copy(
            documentFields = PassengerFormModelMapper.documentFields(document)
        )
        view.bind(createViewState())

        statistics.trackDocumentSelectedEvent(documentFields = passengerFormModel.documentFields)
    }

    /**
     * The typing handlers do not rebind the view; they update the model and clear only this
     * field's error, and only if one is shown.
     */
    private fun onFirstNameChanged(firstName: String) {
        passengerFormModel = passengerFormModel.run {
            copy(documentFields = documentFields.copy(firstName = firstName))
        }

        if (validationErrors.firstNameError != null) {
            validationErrors = validationErrors.copy(firstNameError = null)
            view.showFirstNameError(firstNameError = null)
        }
    }

    private fun onLastNameChanged(lastName: String) {
        passengerFormModel = passengerFormModel.run {
            copy(documentFields = documentFields.copy(lastName = lastName))
        }

        if (validationErrors.lastNameError != null) {
            validationErrors = validationErrors.copy(lastNameError = null)
            view.showLastNameError(lastNameError = null)
        }
    }

    private fun onSecondNameChanged(secondName: String) {
        passengerFormModel = passengerFormModel.run {
            copy(documentFields = documentFields.copy(secondName = secondName))
        }

        if (validationErrors.secondNameError != null) {
            validationErrors = validationErrors.copy(secondNameError = null)
            view.showSecondNameError(secondNameError = null)
        }
    }

    private fun onBirthDateChanged(birthDate: String) {
        passengerFormModel = passengerFormModel.run {
            copy(documentFields = documentFields.copy(birthDate = birthDate))
        }

        if (validationErrors.birthDateError != null) {
            validationErrors = validationErrors.copy(birthDateError = null)
            view.showBirthDateError(birthDateError = null)
        }
    }

    private fun onDocumentNumberChanged(documentNumber: String) {
        passengerFormModel = passengerFormModel.run {
            copy(documentFields = documentFields.copy(documentNumber = documentNumber))
        }

        if (validationErrors.documentNumberError != null) {
            validationErrors = validationErrors.copy(documentNumberError = null)
            view.showDocumentNumberError(documentNumberError = null)
        }
    }

    private fun onDocumentExpirationDateChanged(documentExpirationDate: String) {
        passengerFormModel = passengerFormModel.run {
            copy(documentFields = documentFields.copy(documentExpirationDate = documentExpirationDate))
        }

        if (validationErrors.documentExpirationDateError != null) {
            validationErrors = validationErrors.copy(documentExpirationDateError = null)
            view.showDocumentExpirationDateError(documentExpirationDateError = null)
        }
    }

    /**
     * Focus gain stores the current text; focus loss validates it with the name validator for the
     * current document type, shows the result and tracks it.
     */
    private fun onFirstNameFocusChanged(hasFocus: Boolean) {
        val firstName = passengerFormModel.documentFields.firstName

        if (hasFocus) {
            firstNameOnGettingFocus = firstName
        } else {
            // The validator is chosen per document type, so changing the type changes what counts
            // as a valid first name the next time focus leaves this field.
            val validator = NameValidatorFactory.firstNameValidator(documentFields.documentType)

            val error = validator.validate(firstName).errorOrNull()
            validationErrors = validationErrors.copy(firstNameError = error)
            view.showFirstNameError(firstNameError = error)

            // isFilled compares against the value saved when focus was gained; for example, "Ann"
            // to "Anna" gives true, and leaving "Ann" unchanged gives false.
            statistics.trackFirstNameEditedEvent(
                documentFields = passengerFormModel.documentFields,
                isFilled = firstName != firstNameOnGettingFocus,
                error = error
            )
        }
    }

    private fun onLastNameFocusChanged(hasFocus: Boolean) {
        val lastName = passengerFormModel.documentFields.lastName

        if (hasFocus) {
            lastNameOnGettingFocus = lastName
        } else {
            val validator = NameValidatorFactory.lastNameValidator(documentFields.documentType)

            val error = validator.validate(lastName).errorOrNull()
            validationErrors = validationErrors.copy(lastNameError = error)
            view.showLastNameError(lastNameError = error)

            statistics.trackLastNameEditedEvent(
                documentFields = passengerFormModel.documentFields,
                isFilled = lastName != lastNameOnGettingFocus,
                error = error
            )
        }
    }

    private fun onSecondNameFocusChanged(hasFocus: Boolean) {
        val secondName = passengerFormModel.documentFields.secondName

        if (hasFocus) {
            secondNameOnGettingFocus = secondName
        } else {
            val validator = NameValidatorFactory.secondNameValidator(documentFields.documentType)

            val error = validator.validate(secondName).errorOrNull()
            validationErrors = validationErrors.copy(secondNameError = error)
            view.showSecondNameError(secondNameError = error)

            statistics.trackSecondNameEditedEvent(
                documentFields = passengerFormModel.documentFields,
                isFilled = secondName != secondNameOnGettingFocus,
                error = error
            )
        }
    }

    /**
     * Birth date validation also depends on the passenger type and the last flight date, both
     * taken from the model when focus is lost.
     */
    private fun onBirthDateFocusChanged(hasFocus: Boolean) {
        val birthDate = passengerFormModel.documentFields.birthDate

        if (hasFocus) {
            birthDateOnGettingFocus = birthDate
        } else {
            val error = BirthDateValidator(
                documentType = passengerFormModel.documentFields.documentType,
                passengerType = passengerFormModel.passengerType,
                lastFlightDate = passengerFormModel.lastFlightDate
            ).validate(birthDate).errorOrNull()
            validationErrors = validationErrors.copy(birthDateError = error)
            view.showBirthDateError(birthDateError = error)

            statistics.trackBirthDateEditedEvent(
                documentFields = passengerFormModel.documentFields,
                isFilled = birthDate != birthDateOnGettingFocus,
                error = error
            )
        }
    }

    /**
     * The raw number is validated here, while savePassenger strips whitespace before its own
     * check, so the two checks may see different strings.
     */
    private fun onDocumentNumberFocusChanged(hasFocus: Boolean) {
        val documentNumber = passengerFormModel.documentFields.documentNumber

        if (hasFocus) {
            documentNumberOnGettingFocus = documentNumber
        } else {
            val error = DocumentNumberValidatorFactory
                .create(documentFields.documentType)
                .validate(documentNumber)
                .errorOrNull()

            validationErrors = validationErrors.copy(documentNumberError = error)
            view.showDocumentNumberError(documentNumberError = error)

            statistics.trackDocumentNumberEditedEvent(
                documentFields = passengerFormModel.documentFields,
                isFilled = documentNumber != documentNumberOnGettingFocus,
                error = error
            )
        }
    }

    /**
     * The expiration date is validated against the document type and the last flight date; the
     * date text is passed as it is.
     */
    private fun onDocumentExpirationDateFocusChanged(hasFocus: Boolean) {
        val documentExpirationDate = passengerFormModel.documentFields.documentExpirationDate

        if (hasFocus) {
            documentExpirationDateOnGettingFocus = documentExpirationDate
        } else {
            val error = DocumentExpirationDateValidator(
                documentType = passengerFormModel.documentFields.documentType,
                lastFlightDate = passengerFormModel.lastFlightDate
            ).validate(documentExpirationDate).errorOrNull()

            validationErrors = validationErrors.copy(documentExpirationDateError = error)
            view.showDocumentExpirationDateError(documentExpirationDateError = error)

            statistics.trackDocumentExpirationDateEditedEvent(
                documentFields = passengerFormModel.documentFields,
                isFilled = documentExpirationDate != documentExpirationDateOnGettingFocus,
                error = error
            )
        }
    }

    /**
     * The state always wraps the whole current model, so each bind redraws from
     * passengerFormModel.
     */
    private fun createViewState(): State = State(passengerFormModel)

    /**
     * Called only from the Valid save path, when the save-data checkbox is on.
     */
    private fun saveUserDocument(document: Document) {
        // A document that equals one the user already has is not saved again.
        val saveNeeded = document !in passengerFormModel.availableUserDocuments
        if (!saveNeeded) {
            return
        }

        // blockingGet waits for the interactor's result on the calling thread; a failure is logged
        // as a warning and the passenger save still goes on to close the screen.
        try {
            interactor.saveUserDocument(document).blockingGet()
        } catch (e: Throwable) {
            Timber.w(e, "Failed to save user document")
        }
    }
}
