package ru.cyvatix.screen.documents

import android.content.Intent
import android.os.Bundle
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.ActivityDocumentCreationBinding
import ru.cyvatix.screen.documents.view.DocumentCreationFragment
import ru.cyvatix.ui.activity.BaseActivity

/** Hosts the form of one passenger document: a new one, or the saved one whose id it is given. */
class DocumentCreationActivity : BaseActivity() {

    override val snackbarHolderId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityDocumentCreationBinding.inflate(layoutInflater).root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, DocumentCreationFragment.create(intent.getIntExtra(EXTRA_DOCUMENT_ID, NEW_DOCUMENT_ID)))
                .commit()
        }
    }

    companion object {
        /** The document id that opens an empty form for a new document. */
        const val NEW_DOCUMENT_ID = -1

        private const val EXTRA_DOCUMENT_ID = "document_id"

        /** Opens the form of the document with [documentId], or of a new one for [NEW_DOCUMENT_ID]. */
        @JvmStatic
        fun create(activity: BaseActivity, documentId: Int) {
            activity.startActivity(Intent(activity, DocumentCreationActivity::class.java).putExtra(EXTRA_DOCUMENT_ID, documentId))
        }
    }
}
