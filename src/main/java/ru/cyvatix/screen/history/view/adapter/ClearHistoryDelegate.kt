/*
 * Adapter delegate for the clear-history row. It matches the single ClearHistoryItem object by
 * identity, inflates the row and wires its button to the callback passed in.
 */
package ru.cyvatix.screen.history.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.ClearHistoryViewBinding
import ru.cyvatix.utils.extentions.onSafeClick

/** The row under the saved searches with the button that clears them. */
class ClearHistoryDelegate(
    private val onClearClicked: () -> Unit
) : AbsListItemAdapterDelegate<ClearHistoryDelegate.ClearHistoryItem, Any, ClearHistoryDelegate.ViewHolder>() {

    /** The list item of this row. */
    object ClearHistoryItem

    /**
     * An identity check is enough because ClearHistoryItem is an object and so has one instance.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item === ClearHistoryItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ClearHistoryViewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun onBindViewHolder(item: ClearHistoryItem, holder: ViewHolder, payloads: MutableList<Any>) {
        // The click is wired again on each bind and calls the callback given to the constructor.
        holder.itemView.findViewById<View>(R.id.clearHistoryButton).onSafeClick { onClearClicked() }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
