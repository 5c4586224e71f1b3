/*
 * The presenter keeps the chosen nationality, the document type and the DocumentTypesConfig
 * derived from the nationality, and documentData merges them with the view's typed fields,
 * dropping the patronymic unless the config requires one. A saved document can arrive through
 * setDocument before the view is attached; it is parked in pendingDocument and shown on attach.
 * Without a document or an earlier choice, attach loads the countries and selects the one whose
 * code equals the current region. Each nationality selection recomputes the config, which then
 * decides the type picker's list and the patronymic field's visibility.
 */
package ru.cyvatix.screen.documents.presenter

import com.hannesdorfmann.mosby.mvp.MvpView
import cyvatix.common.locale.LocaleRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.countries.Country
import ru.cyvatix.repositories.countries.CountryRepository
import ru.cyvatix.repositories.documents.DocumentDetailsViewData
import ru.cyvatix.repositories.documents.NamesRepository
import ru.cyvatix.screen.documents.model.DocumentTypesConfig
import ru.cyvatix.screen.documents.model.DocumentTypesConfigProvider
import timber.log.Timber

/**
 * The fields of a passenger document: the nationality (the device's region's country until one is picked or a
 * saved document is shown) decides the document types on offer and whether a patronymic is asked; a first name
 * tells the gender while none is chosen.
 */
class DocumentDetailsPresenter @Inject constructor(
    private val countryRepository: CountryRepository,
    private val namesRepository: NamesRepository,
    private val localeRepository: LocaleRepository,
    private val configProvider: DocumentTypesConfigProvider,
) : BasePresenter<DocumentDetailsPresenter.View>() {

    interface View : MvpView {
        fun showDocument(data: DocumentDetailsViewData)
        fun showNationality(countryName: String)
        fun showDocumentType(documentType: PersonalInfo.DocumentType)
        fun showSecondNameField(isVisible: Boolean)
        fun showGender(gender: PersonalInfo.Sex)
        fun showNationalityPicker(countries: List<Country>)
        fun showDocumentTypePicker(documentTypes: List<PersonalInfo.DocumentType>)
    }

    /**
     * config stays null until a nationality, or a saved document with a country code, supplies
     * one. While it is null, the type picker does not open and the patronymic field is hidden.
     */
    private var nationality: Country? = null
    /**
     * NAN is in neither list the shown provider returns, so the first nationality selection
     * replaces it with that config's default type.
     */
    private var documentType = PersonalInfo.DocumentType.NAN
    private var config: DocumentTypesConfig? = null

    /** A saved document given before the view was attached, shown when it is. */
    private var pendingDocument: DocumentDetailsViewData? = null
    /**
     * This tracks attach and detach because setDocument can be called by the view before its
     * presenter is attached.
     */
    private var isAttached = false

    override fun attachView(view: View) {
        super.attachView(view)
        isAttached = true
        // The names lookup is warmed up in the background. There is no observeOn because the
        // result never touches the view.
        disposables.add(namesRepository.init().subscribeOn(Schedulers.io()).subscribe({}, Timber::e))
        val pending = pendingDocument
        val shown = nationality
        // A pending document wins. Next, with no nationality yet, a default is chosen. Otherwise
        // the state kept from an earlier attach is shown again.
        when {
            pending != null -> showDocument(pending)
            shown == null -> disposables.add(
                countryRepository.countries()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ countries ->
                        if (nationality == null) {
                            // nationality is checked again because a pick or setDocument may have
                            // set it while the countries were loading. The codes are compared
                            // case-sensitively, and when no country matches, nothing is selected.
                            countries.firstOrNull { it.code == localeRepository.getCurrentRegion() }?.let(::onNationalitySelected)
                        }
                    }, Timber::e)
            )
            else -> {
                view.showNationality(shown.name)
                view.showDocumentType(documentType)
                view.showSecondNameField(config?.isSecondNameRequired ?: false)
            }
        }
    }

    override fun detachView(retainInstance: Boolean) {
        // The flag is cleared before the base detach, so a setDocument from here on is parked
        // rather than pushed to a view that is going away.
        isAttached = false
        super.detachView(retainInstance)
    }

    /** Shows a saved document. */
    fun setDocument(data: DocumentDetailsViewData) {
        // A nationality is set only when both the name and the code are present. The config,
        // however, needs only the code.
        nationality = data.countryName?.let { name -> data.countryCode?.let { code -> Country(name, code) } }
        documentType = data.documentType
        config = data.countryCode?.let(configProvider::getConfig)
        // When detached, only the latest document is kept; a second call replaces the first.
        if (isAttached) showDocument(data) else pendingDocument = data
    }

    private fun showDocument(data: DocumentDetailsViewData) {
        // Clearing the pending document stops a later re-attach from overwriting the user's edits
        // with the saved data.
        pendingDocument = null
        view.showDocument(data)
        view.showSecondNameField(config?.isSecondNameRequired ?: false)
    }

    /** [typed] (the fields the view holds) with the nationality and the document type picked here. */
    fun documentData(typed: DocumentDetailsViewData): DocumentDetailsViewData =
        DocumentDetailsViewData(
            documentNumber = typed.documentNumber,
            documentType = documentType,
            firstName = typed.firstName,
            lastName = typed.lastName,
            secondName = typed.secondName.takeIf { config?.isSecondNameRequired == true },
            birthday = typed.birthday,
            expirationDate = typed.expirationDate,
            gender = typed.gender,
            countryName = nationality?.name,
            countryCode = nationality?.code,
        )

    fun onFirstNameChanged(name: String, shownGender: PersonalInfo.Sex) {
        // A gender is guessed only while none is chosen, so a chosen gender is never overwritten.
        if (shownGender != PersonalInfo.Sex.UNDEFINED) return
        // Each text change adds a new lookup. An UNDEFINED result is dropped, so a guess never
        // clears the choice, and no scheduler is set, so the result arrives on the thread
        // getGender delivers on.
        disposables.add(
            namesRepository.getGender(name)
                .filter { it != PersonalInfo.Sex.UNDEFINED }
                .subscribe(view::showGender, Timber::e)
        )
    }

    fun onNationalityClicked() {
        disposables.add(
            countryRepository.countries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showNationalityPicker, Timber::e)
        )
    }

    /** The document type stays if the new nationality offers it, else becomes that nationality's default. */
    fun onNationalitySelected(country: Country) {
        val newConfig = configProvider.getConfig(country.code)
        nationality = country
        config = newConfig
        view.showNationality(country.name)
        // For example, switching from a Russian internal passport to a nationality whose list
        // holds only TRAVEL_DOCUMENT replaces the type with the new config's default; a type that
        // is still offered is kept.
        if (documentType !in newConfig.availableDocumentTypes) {
            onDocumentTypeSelected(newConfig.defaultDocumentType)
        }
        // This runs after any type change, so the patronymic field always follows the new config.
        view.showSecondNameField(newConfig.isSecondNameRequired)
    }

    fun onDocumentTypeClicked() {
        // Without a config no picker opens, so a type cannot be chosen until a nationality is
        // known.
        config?.let { view.showDocumentTypePicker(it.availableDocumentTypes) }
    }

    fun onDocumentTypeSelected(type: PersonalInfo.DocumentType) {
        documentType = type
        view.showDocumentType(type)
    }
}
