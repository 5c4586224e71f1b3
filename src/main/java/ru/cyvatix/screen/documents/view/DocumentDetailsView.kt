/*
 * The view builds its own presenter when it is constructed and attaches it only while it is in a
 * window, so presenter pushes arrive between onAttachedToWindow and onDetachedFromWindow. Text
 * fields and the gender radio group are read on demand into documentData, and the presenter
 * completes that data with the nationality and type it keeps. The nationality and type fields open
 * pickers through the presenter instead of taking input. One field holds the shown picker dialog,
 * so a choice or a detach can dismiss it.
 */
package ru.cyvatix.screen.documents.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidationErrors
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.FragmentDocumentTypePickerBinding
import ru.cyvatix.base.databinding.FragmentNationalityPickerBinding
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.repositories.countries.Country
import ru.cyvatix.repositories.documents.DocumentDetailsViewData
import ru.cyvatix.screen.documents.dependencies.DaggerDocumentDetailsComponent
import ru.cyvatix.screen.documents.documenttypepicker.DocumentTypeAdapter
import ru.cyvatix.screen.documents.nationalitypicker.NationalityAdapter
import ru.cyvatix.screen.documents.presenter.DocumentDetailsPresenter

/**
 * The fields of a passenger document (view_document_details, in fragment_document_creation): names, birth date,
 * gender, nationality and document type (each picked from a list), number and expiry date ("dd.MM.yyyy").
 */
class DocumentDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), DocumentDetailsPresenter.View {

    /**
     * The presenter is built as a field initializer, so it exists before init wires the listeners
     * to it.
     */
    private val presenter = DaggerDocumentDetailsComponent.builder()
        .appComponent(AppComponent.get())
        .viewModule(ViewModule())
        .build()
        .documentDetailsPresenter

    private val firstName: EditText
    private val lastName: EditText
    private val secondName: EditText
    private val birthday: EditText
    private val genderPicker: RadioGroup
    private val nationality: EditText
    private val documentType: EditText
    private val documentNumber: EditText
    private val expirationDate: EditText
    /**
     * This holds the most recently shown picker dialog, replaced by each new one.
     */
    private var picker: Dialog? = null

    init {
        orientation = VERTICAL
        // Inflating with this view as the root adds the layout's children straight into this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_document_details, this)
        firstName = findViewById(R.id.etFirstName)
        lastName = findViewById(R.id.etLastName)
        secondName = findViewById(R.id.etSecondName)
        birthday = findViewById(R.id.etBirthday)
        genderPicker = findViewById(R.id.genderPicker)
        nationality = findViewById(R.id.etNationality)
        documentType = findViewById(R.id.etDocumentType)
        documentNumber = findViewById(R.id.etDocumentNumber)
        expirationDate = findViewById(R.id.etDocumentDate)
        // Every change fires the listener, including setText from showDocument, and each call
        // passes the gender checked at that moment.
        firstName.doAfterTextChanged { presenter.onFirstNameChanged(it.toString(), gender()) }
        nationality.setOnClickListener { presenter.onNationalityClicked() }
        documentType.setOnClickListener { presenter.onDocumentTypeClicked() }
    }

    /** The document the fields hold. */
    val documentData: DocumentDetailsViewData
        get() = presenter.documentData(
            DocumentDetailsViewData(
                documentNumber = documentNumber.text.toString(),
                firstName = firstName.text.toString(),
                lastName = lastName.text.toString(),
                secondName = secondName.text.toString(),
                birthday = birthday.text.toString(),
                expirationDate = expirationDate.text.toString(),
                gender = gender(),
            )
        )

    /**
     * The presenter either shows the document now or keeps it until the view attaches.
     */
    fun setDocument(data: DocumentDetailsViewData) = presenter.setDocument(data)

    /** Marks each field that [errors] names. */
    fun showErrors(errors: PassengerFormValidationErrors) {
        // Each field gets the same generic message whatever the error holds, and a null error
        // clears the field's mark.
        firstName.showError(errors.firstNameError)
        lastName.showError(errors.lastNameError)
        secondName.showError(errors.secondNameError)
        birthday.showError(errors.birthDateError)
        documentNumber.showError(errors.documentNumberError)
        expirationDate.showError(errors.documentExpirationDateError)
        // A RadioGroup has no error of its own, so a gender error is shown on the female button;
        // null clears it.
        findViewById<RadioButton>(R.id.btnFemale).error = errors.genderError?.let { context.getString(R.string.document_gender_required) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching here means a presenter push before the view is in a window is parked or
        // skipped, never drawn.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // The open picker is dismissed first, so no dialog outlives the window and no choice
        // reaches a detached presenter.
        picker?.dismiss()
        presenter.detachView(false)
        super.onDetachedFromWindow()
    }

    override fun showDocument(data: DocumentDetailsViewData) {
        // TextView treats a null text as empty, so missing fields come out blank.
        firstName.setText(data.firstName)
        lastName.setText(data.lastName)
        secondName.setText(data.secondName)
        birthday.setText(data.birthday)
        showGender(data.gender)
        nationality.setText(data.countryName)
        showDocumentType(data.documentType)
        documentNumber.setText(data.documentNumber)
        expirationDate.setText(data.expirationDate)
    }

    override fun showNationality(countryName: String) = nationality.setText(countryName)

    /**
     * getDocumentStringId returns a string resource, which setText(int) resolves.
     */
    override fun showDocumentType(documentType: PersonalInfo.DocumentType) =
        this.documentType.setText(PersonalInfo.getDocumentStringId(documentType))

    override fun showSecondNameField(isVisible: Boolean) {
        secondName.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Used as an expression, the when must cover every Sex value.
     */
    override fun showGender(gender: PersonalInfo.Sex) = when (gender) {
        PersonalInfo.Sex.MALE -> genderPicker.check(R.id.btnMale)
        PersonalInfo.Sex.FEMALE -> genderPicker.check(R.id.btnFemale)
        PersonalInfo.Sex.UNDEFINED -> genderPicker.clearCheck()
    }

    override fun showNationalityPicker(countries: List<Country>) {
        val list = FragmentNationalityPickerBinding.inflate(LayoutInflater.from(context)).root
        // A tap closes the dialog before the presenter updates the nationality.
        list.adapter = NationalityAdapter(countries) { country ->
            picker?.dismiss()
            presenter.onNationalitySelected(country)
        }
        showPicker(list, R.string.document_nationality)
    }

    override fun showDocumentTypePicker(documentTypes: List<PersonalInfo.DocumentType>) {
        val list = FragmentDocumentTypePickerBinding.inflate(LayoutInflater.from(context)).root
        list.adapter = DocumentTypeAdapter(documentTypes) { type ->
            picker?.dismiss()
            presenter.onDocumentTypeSelected(type)
        }
        showPicker(list, R.string.document_type_hint)
    }

    private fun showPicker(list: RecyclerView, title: Int) {
        list.layoutManager = LinearLayoutManager(context)
        // show() returns the dialog, which is stored so it can be dismissed later.
        picker = AlertDialog.Builder(context).setTitle(title).setView(list).show()
    }

    /**
     * Any other id counts as UNDEFINED, including -1 when nothing is checked.
     */
    private fun gender(): PersonalInfo.Sex = when (genderPicker.checkedRadioButtonId) {
        R.id.btnMale -> PersonalInfo.Sex.MALE
        R.id.btnFemale -> PersonalInfo.Sex.FEMALE
        else -> PersonalInfo.Sex.UNDEFINED
    }

    private fun EditText.showError(error: Any?) {
        // The message ignores the error's contents and only marks the field.
        this.error = error?.let { context.getString(R.string.document_field_invalid) }
    }
}
