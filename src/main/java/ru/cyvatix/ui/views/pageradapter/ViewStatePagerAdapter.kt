package ru.cyvatix.ui.views.pageradapter

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A pager adapter over plain views: [createView] gives a position's page, and each page's view
 * state (its views' saved states, by id) is kept when the pager destroys it and given back when
 * the page is made again, also across [saveState]/[restoreState].
 */
abstract class ViewStatePagerAdapter : PagerAdapter() {

    private var viewStates = SparseArray<SparseArray<Parcelable>>()

    abstract fun createView(container: ViewGroup, position: Int): View

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createView(container, position)
        viewStates.get(position)?.let(view::restoreHierarchyState)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val view = item as View
        val state = SparseArray<Parcelable>()
        view.saveHierarchyState(state)
        viewStates.put(position, state)
        container.removeView(view)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun saveState(): Parcelable = Bundle().apply {
        for (i in 0 until viewStates.size()) {
            putSparseParcelableArray(viewStates.keyAt(i).toString(), viewStates.valueAt(i))
        }
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        val bundle = state as? Bundle ?: return
        bundle.classLoader = loader
        viewStates = SparseArray()
        bundle.keySet().forEach { key ->
            bundle.getSparseParcelableArray<Parcelable>(key)?.let { viewStates.put(key.toInt(), it) }
        }
    }
}
