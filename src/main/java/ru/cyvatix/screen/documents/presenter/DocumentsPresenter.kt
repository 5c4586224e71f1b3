/*
 * On every attach the presenter loads all documents and maps each one to a list item. The finished
 * list goes to the view on the main thread, and errors are only logged.
 */
package ru.cyvatix.screen.documents.presenter

import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor
import ru.cyvatix.screen.documents.view.DocumentsItem
import timber.log.Timber

/** All the user's passenger documents, read afresh each time the list is shown. */
class DocumentsPresenter @Inject constructor(
    private val commonDocumentsInteractor: CommonDocumentsInteractor,
) : BasePresenter<DocumentsPresenter.View>() {

    interface View : MvpView {
        fun showDocuments(documents: List<DocumentsItem.Document>)
    }

    override fun attachView(view: View) {
        super.attachView(view)
        // subscribeOn applies to the whole upstream, so the mapping runs on the io thread too, and
        // only the finished list crosses to the main thread.
        disposables.add(
            commonDocumentsInteractor.loadDocuments()
                .map { documents ->
                    documents.map { DocumentsItem.Document(it.firstName, it.lastName, it.documentType, it.id, it.documentNumber) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showDocuments, Timber::e)
        )
    }
}
