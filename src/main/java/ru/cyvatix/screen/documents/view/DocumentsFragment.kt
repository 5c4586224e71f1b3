/*
 * The presenter is built lazily, attached in onStart and detached in onStop. Because it loads on
 * attach, each return to the foreground reads the documents again. Each loaded list replaces the
 * adapter's list as a whole. A tap passes the row's id to DocumentCreationActivity.create, and the
 * create button passes NEW_DOCUMENT_ID. Both open the form only when the host is a BaseActivity.
 */
package ru.cyvatix.screen.documents.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.screen.documents.dependencies.DaggerDocumentsComponent
import ru.cyvatix.screen.documents.presenter.DocumentsPresenter
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.ui.fragment.BaseFragment

/**
 * All the user's passenger documents (the profile's allDocumentsFragment): a tap on one opens its form, the
 * create button an empty form. The list is read again each time the screen comes back to the front.
 */
class DocumentsFragment : BaseFragment(), DocumentsPresenter.View {

    /**
     * Being lazy, the presenter is built on the first onStart.
     */
    private val presenter: DocumentsPresenter by lazy {
        DaggerDocumentsComponent.builder().appComponent(AppComponent.get()).viewModule(ViewModule()).build().passengersPresenter
    }
    /**
     * The activity is read at click time, so a detached fragment opens nothing.
     */
    private val adapter = Adapter { id -> (activity as? BaseActivity)?.let { DocumentCreationActivity.create(it, id) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_documents, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new layout manager and the same adapter are set on each view creation, so the list
        // survives a view rebuild until the next load.
        view.findViewById<RecyclerView>(R.id.documentsList).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        view.findViewById<View>(R.id.btnCreateDocument).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                (activity as? BaseActivity)?.let { DocumentCreationActivity.create(it, DocumentCreationActivity.NEW_DOCUMENT_ID) }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Attaching here rather than in onCreate gives a fresh load after returning from the form.
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView(false)
        super.onStop()
    }

    override fun showDocuments(documents: List<DocumentsItem.Document>) {
        adapter.documents = documents
    }

    private class Adapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * Each assignment rebinds every row through notifyDataSetChanged; rows are not diffed.
         */
        var documents: List<DocumentsItem.Document> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_document, parent, false))

        override fun getItemCount() = documents.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val document = documents[position]
            holder.itemView.findViewById<TextView>(R.id.tvDocument).text =
                listOfNotNull(document.name, document.surname, document.number).joinToString(" ")
            holder.itemView.findViewById<TextView>(R.id.document_type).setText(PersonalInfo.getDocumentStringId(document.type))
            // The listener is set on every bind, so a recycled row opens the document it now
            // shows.
            holder.itemView.setOnClickListener { onClick(document.id) }
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
