/*
 * Renders one passenger's form and turns every edit, focus change and tap into an Action on a
 * single relay that the presenter observes. The presenter drives the view back through bind, which
 * writes the whole model into the fields, and through show methods for dialogs, snackbars,
 * recognition progress and per-field errors. A field's text is written only when it differs, and
 * such a write fires that field's text-changed action with the new value. The passenger index
 * travels in the fragment arguments into the component factory.
 */
package cyvatix.flights.booking.assisted.passengerform

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.passengerform.PassengerFormMvpView.Action
import cyvatix.flights.booking.assisted.passengerform.di.DaggerPassengerFormComponent
import cyvatix.flights.booking.assisted.passengerform.di.PassengerFormComponent
import cyvatix.flights.booking.assisted.passengerform.model.DocumentNumberFieldParams
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentFieldAvailability
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Gender
import cyvatix.flights.booking.assisted.passengerform.validation.BirthDateError
import cyvatix.flights.booking.assisted.passengerform.validation.DocumentExpirationDateError
import cyvatix.flights.booking.assisted.passengerform.validation.DocumentNumberError
import cyvatix.flights.booking.assisted.passengerform.validation.GenderError
import cyvatix.flights.booking.assisted.passengerform.validation.NameError
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidationErrors
import cyvatix.flights.booking.assisted.util.indeterminateProgressDialog
import io.reactivex.Observable
import ru.cyvatix.ui.fragment.BaseMvpFragment

/**
 * The form of one passenger of the order: names, birth date, gender, nationality and document,
 * filled in by hand, from a saved document or from a scan; Save puts the passenger in the order.
 */
internal class PassengerFormFragment : BaseMvpFragment<PassengerFormMvpView, PassengerFormPresenter>(), PassengerFormMvpView {

    /**
     * Never terminates. Every listener set up below pushes into it.
     */
    private val actions = PublishRelay.create<Action>()
    /**
     * Set while recognition progress is on screen and cleared when it is hidden.
     */
    private var progressDialog: ProgressDialog? = null

    override fun createPresenter(): PassengerFormPresenter = component.presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_assisted_booking_passenger_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each typed field reports its text after every change and each gain or loss of focus,
        // through the two action constructors passed in.
        input(view, R.id.etFirstName, Action::FirstNameTextChanged, Action::FirstNameFocusChanged)
        input(view, R.id.etLastName, Action::LastNameTextChanged, Action::LastNameFocusChanged)
        input(view, R.id.etSecondName, Action::SecondNameTextChanged, Action::SecondNameFocusChanged)
        input(view, R.id.etBirthday, Action::BirthDateTextChanged, Action::BirthDateFocusChanged)
        input(view, R.id.etDocumentNumber, Action::DocumentNumberTextChanged, Action::DocumentNumberFocusChanged)
        input(view, R.id.etDocumentDate, Action::DocumentExpirationDateTextChanged, Action::DocumentExpirationDateFocusChanged)
        // Data-less actions, one per clickable view. Nationality and document type are tapped like
        // buttons here rather than wired as typed fields.
        mapOf(
            R.id.back to Action.BackButtonClicked, R.id.btnSave to Action.SaveButtonClicked, R.id.btnScan to Action.ScanDocumentButtonClicked,
            R.id.clearBtn to Action.ClearFormButtonClicked, R.id.termsView to Action.TermsLinkClicked, R.id.privacyView to Action.PrivacyLinkClicked,
            R.id.genderView to Action.GenderClicked, R.id.etNationality to Action.NationalityClicked, R.id.etDocumentType to Action.DocumentTypeClicked,
        ).forEach { (id, action) ->
            view.findViewById<View>(id).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) = actions.accept(action)
            })
        }
        // bind also sets isChecked, which fires this listener when the value changes and echoes
        // the bound value back as an action.
        view.findViewById<CompoundButton>(R.id.savePassengerDataSwitch)
            .setOnCheckedChangeListener { _, checked -> actions.accept(Action.SavePassengerDataCheckedChanged(checked)) }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // The progress dialog is dismissed and the reference cleared along with the view.
        hideDocumentRecognitionProgress()
        super.onDestroyView()
    }

    /**
     * Wires one EditText to two action constructors: the current text as a String after each
     * change, and the focus state on each change.
     */
    private fun input(view: View, id: Int, textChanged: (String) -> Action, focusChanged: (Boolean) -> Action) {
        view.findViewById<EditText>(id).apply {
            doAfterTextChanged { actions.accept(textChanged(it.toString())) }
            setOnFocusChangeListener { _, hasFocus -> actions.accept(focusChanged(hasFocus)) }
        }
    }

    override fun observeActions(): Observable<Action> = actions.hide()

    /**
     * Writes the whole model on every call: texts, the visibility of optional fields, the number
     * hint, the save switch and the saved-documents picker.
     */
    override fun bind(state: PassengerFormMvpView.State) {
        val model = state.model
        val fields = model.documentFields
        val type = fields.documentType
        // The typed texts are set only when they differ, so typing isn't interrupted.
        fun text(id: Int, value: String) = view<TextView>(id).run { if (text.toString() != value) text = value }
        text(R.id.etFirstName, fields.firstName)
        text(R.id.etLastName, fields.lastName)
        text(R.id.etSecondName, fields.secondName)
        text(R.id.etBirthday, fields.birthDate)
        // No gender shows an empty field. Any value other than MALE gets the female label.
        text(R.id.genderView, fields.gender?.let { getString(if (it == Gender.MALE) R.string.assisted_booking_passenger_gender_male else R.string.assisted_booking_passenger_gender_female) }.orEmpty())
        text(R.id.etNationality, fields.nationality.name)
        // The label is picked by the enum's ordinal, so the string array must list the document
        // types in the enum's declaration order and have an entry for each.
        text(R.id.etDocumentType, resources.getStringArray(R.array.assisted_booking_passenger_document_types)[type.ordinal])
        text(R.id.etDocumentNumber, fields.documentNumber)
        text(R.id.etDocumentDate, fields.documentExpirationDate)
        // Only NOT_AVAILABLE hides a field. Any other availability shows it.
        view<View>(R.id.etSecondName).visibility = if (type.secondNameAvailability == DocumentFieldAvailability.NOT_AVAILABLE) View.GONE else View.VISIBLE
        view<View>(R.id.etDocumentDate).visibility = if (type.expirationDateAvailability == DocumentFieldAvailability.NOT_AVAILABLE) View.GONE else View.VISIBLE
        // Exhaustive when over DocumentType: a new type stops the build until it has its number
        // field params.
        val numberField = when (type) {
            DocumentType.RUSSIAN_PASSPORT -> DocumentNumberFieldParams.RUSSIAN_PASSPORT
            DocumentType.RUSSIAN_INTERNAL_PASSPORT -> DocumentNumberFieldParams.RUSSIAN_INTERNAL_PASSPORT
            DocumentType.RUSSIAN_BIRTH_CERTIFICATE -> DocumentNumberFieldParams.RUSSIAN_BIRTH_CERTIFICATE
            DocumentType.NON_RUSSIAN_PASSPORT -> DocumentNumberFieldParams.NON_RUSSIAN_PASSPORT
            DocumentType.UNKNOWN_DOCUMENT -> DocumentNumberFieldParams.UNKNOWN_DOCUMENT
        }
        // The hint joins the label and the placeholder with a comma and skips an empty one. For
        // example, a label with an empty placeholder gives just the label.
        view<TextView>(R.id.etDocumentNumber).hint = listOf(getString(numberField.label), numberField.placeholder).filter { it.isNotEmpty() }.joinToString(", ")
        // Writing this fires the switch listener when the value changes.
        view<CompoundButton>(R.id.savePassengerDataSwitch).isChecked = model.isSavePassengerDataChecked
        // Shown only when there are saved documents. The click listener is replaced on every bind.
        view<View>(R.id.savedDocumentsView).apply {
            visibility = if (model.availableUserDocuments.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                // The list comes from the model captured by the last bind, and the tapped index
                // picks from that same list.
                val documents = model.availableUserDocuments
                // Each document is listed as first name, last name and number.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.assisted_booking_passenger_saved_documents)
                    .setItems(documents.map { "${it.firstName} ${it.lastName}, ${it.number}" }.toTypedArray()) { _, which ->
                        actions.accept(Action.DocumentSelected(documents[which]))
                    }
                    .show()
            }
        }
    }

    /**
     * Looks the view up in requireView, so it throws when the fragment has no view.
     */
    private fun <T : View> view(id: Int): T = requireView().findViewById(id)

    /**
     * Only the positive button emits an action. Keep editing just closes the dialog.
     */
    override fun showDiscardChangesConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.assisted_booking_passenger_discard_changes)
            .setPositiveButton(R.string.assisted_booking_passenger_discard) { _, _ -> actions.accept(Action.DiscardChangesConfirmButtonClicked) }
            .setNegativeButton(R.string.assisted_booking_passenger_keep_editing, null)
            .show()
    }

    override fun showFormClearedSnackbar() {
        // While the snackbar is up, its undo action emits UndoClearFormButtonClicked.
        Snackbar.make(requireView(), R.string.assisted_booking_passenger_cleared, Snackbar.LENGTH_LONG)
            .setAction(R.string.assisted_booking_passenger_undo) { actions.accept(Action.UndoClearFormButtonClicked) }
            .show()
    }

    override fun showDocumentRecognitionProgress() {
        // Meant to alternate with hide. The field holds only the most recent dialog.
        progressDialog = indeterminateProgressDialog(R.string.assisted_booking_passenger_recognizing)
    }

    override fun hideDocumentRecognitionProgress() {
        // Does nothing when no dialog is showing, which lets onDestroyView call it every time.
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun showTakeDocumentPictureError() {
        Snackbar.make(requireView(), R.string.assisted_booking_passenger_picture_failed, Snackbar.LENGTH_LONG).show()
    }

    override fun showDocumentRecognitionError() {
        Snackbar.make(requireView(), R.string.assisted_booking_passenger_recognition_failed, Snackbar.LENGTH_LONG).show()
    }

    override fun showValidationErrors(errors: PassengerFormValidationErrors) {
        // Every field is written, so a null for a field clears the error that field showed before.
        showFirstNameError(errors.firstNameError)
        showLastNameError(errors.lastNameError)
        showSecondNameError(errors.secondNameError)
        showBirthDateError(errors.birthDateError)
        showGenderError(errors.genderError)
        showDocumentNumberError(errors.documentNumberError)
        showDocumentExpirationDateError(errors.documentExpirationDateError)
    }

    override fun showFirstNameError(firstNameError: NameError?) = showError(R.id.etFirstName, firstNameError)

    override fun showLastNameError(lastNameError: NameError?) = showError(R.id.etLastName, lastNameError)

    override fun showSecondNameError(secondNameError: NameError?) = showError(R.id.etSecondName, secondNameError)

    override fun showBirthDateError(birthDateError: BirthDateError?) = showError(R.id.etBirthday, birthDateError)

    override fun showGenderError(genderError: GenderError?) = showError(R.id.genderView, genderError)

    override fun showDocumentExpirationDateError(documentExpirationDateError: DocumentExpirationDateError?) =
        showError(R.id.etDocumentDate, documentExpirationDateError)

    override fun showDocumentNumberError(documentNumberError: DocumentNumberError?) = showError(R.id.etDocumentNumber, documentNumberError)

    /** The field shows the error's message; null clears it. */
    private fun showError(id: Int, error: Any?) {
        // The order of branches matters: the empty cases come before the type checks, so, for
        // example, NameEmptyError gets the empty message rather than the name message.
        view<TextView>(id).error = when (error) {
            null -> null
            NameError.NameEmptyError, GenderError.GenderEmptyError, BirthDateError.BirthDateEmptyError, DocumentNumberError.DocumentNumberEmptyError,
            DocumentExpirationDateError.DocumentExpirationDateEmptyError -> R.string.assisted_booking_passenger_error_empty
            is NameError -> R.string.assisted_booking_passenger_error_name
            // Both age cases share one message.
            BirthDateError.AgeNotAllowedForBirthCertificate, is BirthDateError.AgeNotMatchPassengerType -> R.string.assisted_booking_passenger_error_age
            is DocumentNumberError -> R.string.assisted_booking_passenger_error_number
            // Both expiry cases share one message. Anything matched by no branch above gets the
            // generic date message.
            DocumentExpirationDateError.DocumentExpirationDateExpiredNowError,
            DocumentExpirationDateError.DocumentExpirationDateExpiredOnFlightError -> R.string.assisted_booking_passenger_error_expired
            else -> R.string.assisted_booking_passenger_error_date
        }?.let(::getString)
    }

    /* Di */

    val component: PassengerFormComponent
            by NonConfigurationInstanceLazy<PassengerFormComponent>(
                    {
                        // requireArguments throws unless arguments are set, as create does. A
                        // missing index key reads as 0.
                        DaggerPassengerFormComponent
                                .factory()
                                .create(requireArguments().getInt(ARG_PASSENGER_INDEX), (activity as AssistedBookingActivity).component)
                    },
                    createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }, null)
            )

    /**
     * create stores the index under ARG_PASSENGER_INDEX, and the component factory above reads it
     * back from there.
     */
    companion object {
        private const val ARG_PASSENGER_INDEX = "passenger_index"

        /** The form of the order's passenger at [passengerIndex]. */
        fun create(passengerIndex: Int) = PassengerFormFragment().apply { arguments = bundleOf(ARG_PASSENGER_INDEX to passengerIndex) }
    }
}
