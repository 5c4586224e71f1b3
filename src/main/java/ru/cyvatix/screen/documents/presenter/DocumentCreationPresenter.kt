/*
 * Whether a save adds or updates depends only on whether documentId still equals NEW_DOCUMENT_ID,
 * so the id must be set before attachView runs. On attach the presenter shows or hides the remove
 * button, and for a saved document it loads every document and fills the form with the matching
 * one. A save is validated first, and the form is converted and written only when no errors come
 * back. A successful save or removal closes the screen through the router, and a failure shows the
 * save error. Every subscription is added to the base presenter's disposables.
 */
package ru.cyvatix.screen.documents.presenter

import com.hannesdorfmann.mosby.mvp.MvpView
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidationErrors
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.documents.DocumentDetailsViewData
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.screen.documents.router.DocumentCreationRouter
import timber.log.Timber

/**
 * The form of one passenger document: a saved one (its [documentId]) is shown to be edited or removed; a valid
 * form is saved among the user's documents (on the account too when signed in) and the form closes.
 */
class DocumentCreationPresenter @Inject constructor(
    private val commonDocumentsInteractor: CommonDocumentsInteractor,
    private val router: DocumentCreationRouter,
) : BasePresenter<DocumentCreationPresenter.View>() {

    interface View : MvpView {
        fun showDocument(data: DocumentDetailsViewData)
        fun showRemoveButton(isVisible: Boolean)
        fun showErrors(errors: PassengerFormValidationErrors)
        fun showSaveError()
    }

    /**
     * The fragment's createPresenter sets this before the view attaches; -1 means a new document.
     */
    var documentId: Int = DocumentCreationActivity.NEW_DOCUMENT_ID

    private val isNewDocument: Boolean
        get() = documentId == DocumentCreationActivity.NEW_DOCUMENT_ID

    override fun attachView(view: View) {
        super.attachView(view)
        view.showRemoveButton(!isNewDocument)
        if (isNewDocument) return
        // first throws when no document has this id; the error is only logged and the form stays
        // empty.
        disposables.add(
            commonDocumentsInteractor.loadDocuments()
                .map { documents -> documents.first { it.id == documentId } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ document -> view.showDocument(document.toViewData()) }, Timber::e)
        )
    }

    fun onSaveClicked(data: DocumentDetailsViewData) {
        // Validation runs on the main thread before any conversion. When it returns errors they
        // are shown and nothing is written.
        val errors = DocumentDetailsValidator.validate(data)
        if (errors != null) {
            view.showErrors(errors)
            return
        }
        val document = data.toPersonalInfo()
        // A new document is added. Any other id updates the stored document with that id.
        val save = if (isNewDocument) commonDocumentsInteractor.addDocument(document) else commonDocumentsInteractor.updateDocument(document)
        disposables.add(
            save.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ router.close() }, { error ->
                    Timber.e(error)
                    // On failure the screen stays open with the user's input, so the save can be
                    // tried again.
                    view.showSaveError()
                })
        )
    }

    fun onRemoveClicked() {
        // Removal starts only inside the confirmation callback, so declining the dialog changes
        // nothing.
        router.showRemoveConfirmation {
            disposables.add(
                commonDocumentsInteractor.removeDocument(documentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ router.close() }, { error ->
                        Timber.e(error)
                        // A failed removal shows the same message as a failed save.
                        view.showSaveError()
                    })
            )
        }
    }

    /**
     * Names and the number are trimmed. A patronymic of "  " becomes null, and an empty expiry
     * becomes null. The id is documentId, so a new document carries -1 into addDocument.
     */
    private fun DocumentDetailsViewData.toPersonalInfo() = PersonalInfo().also {
        it.id = documentId
        it.documentType = documentType
        it.documentNumber = documentNumber?.trim()
        it.firstName = firstName?.trim()
        it.lastName = lastName?.trim()
        it.secondName = secondName?.trim()?.takeIf(String::isNotEmpty)
        it.birthday = birthday
        it.expirationDate = expirationDate?.takeIf(String::isNotEmpty)
        it.sex = gender
        it.countryName = countryName
        it.countryCode = countryCode
    }

    /**
     * This is the reverse mapping without the id, which the presenter already keeps in documentId.
     */
    private fun PersonalInfo.toViewData() = DocumentDetailsViewData(
        documentNumber = documentNumber,
        documentType = documentType,
        firstName = firstName,
        lastName = lastName,
        secondName = secondName,
        birthday = birthday,
        expirationDate = expirationDate,
        gender = sex,
        countryName = countryName,
        countryCode = countryCode,
    )
}
