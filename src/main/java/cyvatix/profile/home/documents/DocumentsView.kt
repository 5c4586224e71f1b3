/*
 * Builds the documents block in code and ties it to DocumentsViewModel while attached. On attach
 * it wires the add and all-documents buttons, observes the document list, and registers on
 * ProfileHomeFragment's lifecycle so that each ON_RESUME reloads the documents. On detach it
 * undoes both registrations. Each list is rendered by rebuilding one row per document, and the
 * row's text and delete button send DocumentsAction values back to the view model.
 */
package cyvatix.profile.home.documents

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import cyvatix.profile.R
import cyvatix.profile.home.documents.mapper.toDocumentType
import cyvatix.profile.home.documents.model.DocumentModel
import cyvatix.profile.home.ProfileHomeFragment
import cyvatix.profile.home.profileHomeViewModel
import ru.cyvatix.db.objects.PersonalInfo

/**
 * The signed-in user's passenger documents: a row for each (a tap opens it, its button deletes it), adding one, all of them.
 * They are loaded each time the profile home comes into view (back from the document form too).
 */
class DocumentsView(context: Context) : LinearLayout(context) {

    private val documentsList = LinearLayout(context).apply {
        id = R.id.profileHomeDocumentsList
        orientation = VERTICAL
    }
    private val addButton = Button(context).apply {
        id = R.id.profileHomeAddDocument
        setText(R.string.profile_home_add_document)
    }
    private val allButton = Button(context).apply {
        id = R.id.profileHomeAllDocuments
        setText(R.string.profile_home_all_documents)
    }
    private var viewModel: DocumentsViewModel? = null
    /**
     * Kept so that detach removes the resume observer from the same lifecycle it was added to.
     */
    private var homeLifecycle: Lifecycle? = null
    private val observer = Observer<List<DocumentModel>> { documents -> bind(documents) }
    /**
     * The fragment's lifecycle drives the reloads, not this view's. Adding an observer to an
     * already resumed lifecycle delivers ON_RESUME at once, so attaching also starts the first
     * load.
     */
    private val resumeObserver = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) viewModel?.loadDocuments() }

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { setText(R.string.profile_home_documents) })
        addView(documentsList)
        addView(addButton)
        addView(allButton)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val viewModel = profileHomeViewModel<DocumentsViewModel>().also { viewModel = it }
        addButton.setOnClickListener { viewModel.onAddDocumentClicked() }
        allButton.setOnClickListener { viewModel.onAllDocumentsClicked() }
        viewModel.viewState.observeForever(observer)
        // The view must be inside the fragment's hierarchy for findFragment, which is why this
        // happens on attach.
        homeLifecycle = FragmentManager.findFragment<ProfileHomeFragment>(this).lifecycle.apply { addObserver(resumeObserver) }
    }

    override fun onDetachedFromWindow() {
        // Removes both registrations so the fragment's lifecycle and the forever observer stop
        // calling into this detached view.
        homeLifecycle?.removeObserver(resumeObserver)
        viewModel?.viewState?.removeObserver(observer)
        viewModel = null
        super.onDetachedFromWindow()
    }

    private fun bind(documents: List<DocumentModel>) {
        // Rows are rebuilt from scratch for each list, so no row outlives a deleted document.
        documentsList.removeAllViews()
        documents.forEach { document ->
            documentsList.addView(LinearLayout(context).apply {
                addView(TextView(context).apply {
                    text = listOfNotNull(
                        listOfNotNull(document.personName, document.personSurname).joinToString(" "),
                        context.getString(PersonalInfo.getDocumentStringId(document.type.toDocumentType())),
                        document.number,
                    ).joinToString(", ")
                    // Each row's listeners capture their own document and go through the current
                    // viewModel, so taps after detach are ignored.
                    setOnClickListener { viewModel?.onAction(DocumentClicked(document)) }
                }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                addView(Button(context).apply {
                    // Every row's delete button gets this same id.
                    id = R.id.profileHomeDeleteDocument
                    setText(R.string.profile_home_delete_document)
                    setOnClickListener { viewModel?.onAction(DeleteDocumentClicked(document)) }
                })
            })
        }
    }
}
