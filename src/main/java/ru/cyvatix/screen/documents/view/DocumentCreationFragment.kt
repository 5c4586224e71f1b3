/*
 * The Dagger component is built lazily from the app component and a module holding this fragment.
 * The fragment injects itself in onCreate and gives the presenter the document id from its
 * arguments. Button clicks go to the presenter. The presenter's calls come back into the nested
 * DocumentDetailsView, which owns the fields, the errors and the shown document, or into a Toast.
 */
package ru.cyvatix.screen.documents.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidationErrors
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.FragmentDocumentCreationBinding
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.repositories.documents.DocumentDetailsViewData
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.screen.documents.dependencies.DaggerDocumentCreationComponent
import ru.cyvatix.screen.documents.dependencies.DocumentCreationComponent
import ru.cyvatix.screen.documents.presenter.DocumentCreationPresenter
import ru.cyvatix.ui.fragment.BaseMvpFragment

/** The form of one passenger document (fragment_document_creation): its fields, save and (for a saved one) remove. */
class DocumentCreationFragment : BaseMvpFragment<DocumentCreationPresenter.View, DocumentCreationPresenter>(), DocumentCreationPresenter.View {

    /**
     * The first use is inject in onCreate, and createPresenter takes its presenter from the same
     * component.
     */
    private val component: DocumentCreationComponent by lazy {
        DaggerDocumentCreationComponent.builder()
            .appComponent(AppComponent.get())
            .fragmentModule(FragmentModule(this))
            .build()
    }

    /**
     * The view is looked up on every access; requireView throws when called while the fragment has
     * no view.
     */
    private val detailsView: DocumentDetailsView
        get() = requireView().findViewById(R.id.vDocumentDetails)

    /**
     * The id is set before the presenter attaches, which its add-or-update choice depends on. A
     * missing argument means a new document.
     */
    override fun createPresenter(): DocumentCreationPresenter = component.presenter.also {
        it.documentId = requireArguments().getInt(ARG_DOCUMENT_ID, DocumentCreationActivity.NEW_DOCUMENT_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the base onCreate, so injected members are in place when the base
        // class starts.
        component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDocumentCreationBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields are read at click time, so the save always gets the current input merged with
        // the picked nationality and type.
        view.findViewById<View>(R.id.btnSave).onClick { presenter.onSaveClicked(detailsView.documentData) }
        view.findViewById<View>(R.id.btnRemove).onClick { presenter.onRemoveClicked() }
    }

    override fun showDocument(data: DocumentDetailsViewData) = detailsView.setDocument(data)

    override fun showRemoveButton(isVisible: Boolean) {
        // GONE also removes the button's space from the layout.
        requireView().findViewById<View>(R.id.btnRemove).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showErrors(errors: PassengerFormValidationErrors) = detailsView.showErrors(errors)

    override fun showSaveError() {
        Toast.makeText(requireContext(), R.string.document_save_failed, Toast.LENGTH_SHORT).show()
    }

    /**
     * Both buttons use the same listener type, and its onSafeClick runs the given action.
     */
    private fun View.onClick(action: () -> Unit) = setOnClickListener(object : MonkeySafeClickListener() {
        override fun onSafeClick(v: View) = action()
    })

    companion object {
        private const val ARG_DOCUMENT_ID = "document_id"

        // The id travels in the arguments, which survive recreation; the hosting activity adds the
        // fragment only on its first creation.
        fun create(documentId: Int) = DocumentCreationFragment().apply { arguments = bundleOf(ARG_DOCUMENT_ID to documentId) }
    }
}
