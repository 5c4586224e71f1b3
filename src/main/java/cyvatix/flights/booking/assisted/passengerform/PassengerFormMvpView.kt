/*
 * Defines the contract between the passenger form screen and the MVP layer that drives it: the
 * view emits user input as one stream of Action values and receives the whole form through bind,
 * as a State wrapping the form model. Separate methods show dialogs and snackbars, show or hide
 * document-scan progress and errors, and show per-field validation errors. Text and focus changes
 * are reported per field, so input can be checked while it is typed or when a field loses focus.
 */
package cyvatix.flights.booking.assisted.passengerform

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel
import cyvatix.flights.booking.assisted.passengerform.validation.BirthDateError
import cyvatix.flights.booking.assisted.passengerform.validation.DocumentExpirationDateError
import cyvatix.flights.booking.assisted.passengerform.validation.DocumentNumberError
import cyvatix.flights.booking.assisted.passengerform.validation.GenderError
import cyvatix.flights.booking.assisted.passengerform.validation.NameError
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidationErrors
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable

interface PassengerFormMvpView : MvpView {
    /**
     * Replaces what the screen displays with the given state; the form model is the only content
     * that state carries.
     */
    fun bind(state: State)

    /**
     * A single stream carries every user interaction listed in Action, so all input reaches the
     * consumer in the order it happened.
     */
    fun observeActions(): Observable<Action>

    fun showDiscardChangesConfirmationDialog()
    fun showFormClearedSnackbar()

    /**
     * Scanning a document has its own progress indicator, and a failed picture and a failed
     * recognition are reported by separate methods.
     */
    fun showDocumentRecognitionProgress()
    fun showTakeDocumentPictureError()
    fun hideDocumentRecognitionProgress()
    fun showDocumentRecognitionError()

    /**
     * Reports all field errors at once, while each single-field method below shows one error,
     * typed to its own field; null clears it.
     */
    fun showValidationErrors(errors: PassengerFormValidationErrors)
    fun showFirstNameError(firstNameError: NameError?)
    fun showLastNameError(lastNameError: NameError?)
    fun showSecondNameError(secondNameError: NameError?)
    fun showBirthDateError(birthDateError: BirthDateError?)
    fun showGenderError(genderError: GenderError?)
    fun showDocumentExpirationDateError(documentExpirationDateError: DocumentExpirationDateError?)
    fun showDocumentNumberError(documentNumberError: DocumentNumberError?)

    /**
     * Actions that carry no data are singletons, while data classes carry the typed text, focus
     * state, selected document or checkbox state.
     */
    sealed class Action {
        object BackButtonClicked : Action()
        object SaveButtonClicked : Action()
        object DiscardChangesConfirmButtonClicked : Action()
        object ScanDocumentButtonClicked : Action()
        object ClearFormButtonClicked : Action()
        object UndoClearFormButtonClicked : Action()
        object TermsLinkClicked : Action()
        object PrivacyLinkClicked : Action()
        object GenderClicked : Action()
        object NationalityClicked : Action()
        object DocumentTypeClicked : Action()
        data class FirstNameTextChanged(val text: String) : Action()
        data class FirstNameFocusChanged(val hasFocus: Boolean) : Action()
        data class LastNameTextChanged(val text: String) : Action()
        data class LastNameFocusChanged(val hasFocus: Boolean) : Action()
        data class SecondNameTextChanged(val text: String) : Action()
        data class SecondNameFocusChanged(val hasFocus: Boolean) : Action()
        data class BirthDateTextChanged(val text: String) : Action()
        data class BirthDateFocusChanged(val hasFocus: Boolean) : Action()
        data class DocumentNumberTextChanged(val text: String) : Action()
        data class DocumentNumberFocusChanged(val hasFocus: Boolean) : Action()
        data class DocumentExpirationDateTextChanged(val text: String) : Action()
        data class DocumentExpirationDateFocusChanged(val hasFocus: Boolean) : Action()
        data class DocumentSelected(val document: PassengerFormModel.Document) : Action()
        data class SavePassengerDataCheckedChanged(val checked: Boolean) : Action()
    }

    data class State(val model: PassengerFormModel)
}
