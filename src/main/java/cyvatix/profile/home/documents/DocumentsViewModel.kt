/*
 * Holds the latest documents as a DocumentModel list and answers the block's actions through
 * DocumentsRouter and CommonDocumentsInteractor. Loading syncs with the server first and then
 * reads the stored documents. Deleting removes one document, reports the deletion to statistics
 * and reads the list again. Both paths run on the io scheduler, publish on the main thread and are
 * disposed when the view model is cleared.
 */
package cyvatix.profile.home.documents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cyvatix.profile.home.documents.mapper.toDocumentModels
import cyvatix.profile.home.documents.model.DocumentModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor
import timber.log.Timber

/** The signed-in user's passenger documents block: the documents, and opening, adding, listing all and deleting them. */
class DocumentsViewModel @Inject constructor(
    private val router: DocumentsRouter,
    private val commonDocumentsInteractor: CommonDocumentsInteractor,
    private val statisticsInteractor: DocumentsStatisticsInteractor,
) : ViewModel() {

    private val documents = MutableLiveData<List<DocumentModel>>()
    val viewState: LiveData<List<DocumentModel>> = documents
    private val disposables = CompositeDisposable()

    /** Brings the account's documents to the device (when that fails, the device's are shown) and shows them. */
    fun loadDocuments() {
        // A failed sync is logged and turned into completion, so the stored documents still load.
        // Only a failure of loadDocuments leaves the shown list unchanged, and each call adds a
        // new subscription even while an earlier one runs.
        disposables += commonDocumentsInteractor.syncDocumentsWithServer()
            .doOnError(Timber::e)
            .onErrorComplete()
            .andThen(commonDocumentsInteractor.loadDocuments())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ documents.value = it.toDocumentModels() }, Timber::e)
    }

    /**
     * A row tap opens that document's screen by its id, while the delete button goes through
     * deleteDocument.
     */
    fun onAction(action: DocumentsAction) {
        when (action) {
            is DocumentClicked -> router.openDocumentDetailsScreen(action.document.id)
            is DeleteDocumentClicked -> deleteDocument(action.document)
        }
    }

    /**
     * Called without an id, unlike a row tap, which passes the document's id.
     */
    fun onAddDocumentClicked() = router.openDocumentDetailsScreen()

    fun onAllDocumentsClicked() = router.openAllDocumentsScreen()

    private fun deleteDocument(document: DocumentModel) {
        // removeDocument's result goes to the deletion event, and the list is then reread without
        // a server sync. An error at any step is only logged, and the shown list stays as it was.
        disposables += commonDocumentsInteractor.removeDocument(document.id)
            .doOnSuccess(statisticsInteractor::sendDocumentDeletedEvent)
            .flatMap { commonDocumentsInteractor.loadDocuments() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ documents.value = it.toDocumentModels() }, Timber::e)
    }

    override fun onCleared() {
        // Cancels any load or delete still running, so no later result reaches documents.
        disposables.clear()
    }
}
