/*
 * Lists document types in a RecyclerView and passes the tapped one to onItemClick. The list is
 * fixed at construction; each holder gets one click listener when created, and binding fills its
 * label for the type at that position.
 */
package ru.cyvatix.screen.documents.documenttypepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_document_type.*

import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo

class DocumentTypeAdapter(
    private val documentTypes: List<PersonalInfo.DocumentType>,
    private val onItemClick: (PersonalInfo.DocumentType) -> Unit
) : RecyclerView.Adapter<DocumentTypeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_document_type, parent, false)
        return ViewHolder(itemView).apply {
            itemView.setOnClickListener {
                // The position is read when the tap happens, not captured at creation, because a
                // recycled holder is rebound to other rows while keeping this one listener.
                onItemClick(documentTypes[adapterPosition])
            }
        }
    }

    override fun getItemCount(): Int {
        return documentTypes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(documentTypes[position])
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bind(documentType: PersonalInfo.DocumentType) {
            // An Int passed to setText is treated as a string resource id, so the label comes from
            // resources.
            textView.setText(PersonalInfo.getDocumentStringId(documentType))
        }
    }

}
