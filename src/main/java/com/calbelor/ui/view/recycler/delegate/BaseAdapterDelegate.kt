package com.calbelor.ui.view.recycler.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.ui.view.recycler.ItemView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * A delegate whose row is one [ItemView] built by [createView]; it takes the items that
 * [isForViewType] accepts and binds each as [T].
 */
abstract class BaseAdapterDelegate<T, V> : AdapterDelegate<List<Any>>() where V : View, V : ItemView<T> {

    abstract fun isForViewType(item: Any): Boolean

    abstract fun createView(parent: ViewGroup): V

    override fun isForViewType(items: List<Any>, position: Int): Boolean = isForViewType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(createView(parent)) {}

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        (holder.itemView as V).bindTo(items[position] as T, payloads)
    }
}
