package ru.cyvatix.screen.documents.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.cyvatix.base.databinding.FragmentDocumentCreationBinding
import ru.cyvatix.ui.fragment.BaseFragment

/** The form of one passenger document (fragment_document_creation). */
class DocumentCreationFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDocumentCreationBinding.inflate(inflater, container, false).root

    companion object {
        private const val ARG_DOCUMENT_ID = "document_id"

        fun create(documentId: Int) = DocumentCreationFragment().apply { arguments = bundleOf(ARG_DOCUMENT_ID to documentId) }
    }
}
