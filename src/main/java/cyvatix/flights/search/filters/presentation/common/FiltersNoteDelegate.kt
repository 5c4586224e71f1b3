/*
 * Shows a FilterNote item as a row with a separate title and body. isForViewType claims only
 * FilterNote items, and onCreateViewHolder inflates the note layout. bind copies both texts each
 * time a row is bound and holds no subscriptions or listeners, so recycling needs no cleanup.
 */
package cyvatix.flights.search.filters.presentation.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class FiltersNoteDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.FilterNote, FiltersListItem, FiltersNoteDelegate.ViewHolder>() {

    override fun isForViewType(
        item: FiltersListItem,
        items: List<FiltersListItem>,
        position: Int
    ): Boolean {
        return item is FiltersListItem.FilterNote
    }

    override fun onBindViewHolder(
        item: FiltersListItem.FilterNote,
        vh: ViewHolder,
        payloads: List<Any>
    ) {
        vh.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the view itself. The parent is
        // passed only so the layout's params are resolved against it.
        val view = layoutInflater.inflate(R.layout.view_filter_note, parent, false)
        return ViewHolder(view)
    }

    internal class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvBody: TextView = itemView.findViewById(R.id.tvBody)

        fun bind(item: FiltersListItem.FilterNote) {
            tvTitle.text = item.title
            tvBody.text = item.body
        }
    }
}
