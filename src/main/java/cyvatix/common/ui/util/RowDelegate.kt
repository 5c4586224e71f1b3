package cyvatix.common.ui.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/** A row of a list of [T]s for the items of type [I], inflated from [layout] and bound by [bind]. */
open class RowDelegate<I : T, T>(
    private val itemClass: Class<I>,
    private val layout: Int,
    private val bind: (item: I, view: View) -> Unit,
) : AbsListItemAdapterDelegate<I, T, RowDelegate.ViewHolder>() {

    override fun isForViewType(item: T, items: MutableList<T>, position: Int): Boolean = itemClass.isInstance(item)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(item: I, holder: ViewHolder, payloads: MutableList<Any>) = bind(item, holder.itemView)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
