/*
 * Supplies the three pages of the search form pager: history at position 0, simple search at 1,
 * and open-jaw search at any other position. Each page view is built on first request and kept in
 * pages, so the pager gets the same instance back and the typed getters can reach it later. The
 * Dagger component feeds the simple and open-jaw pages, while callback reaches only the history
 * page. Every page gets its position as both id and tag.
 */
package ru.cyvatix.screen.searchform.rootsearchform.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import ru.cyvatix.base.R
import ru.cyvatix.screen.history.view.HistoryView
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawParams
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawView
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchView
import ru.cyvatix.ui.views.pageradapter.ViewStatePagerAdapter

class SearchFormPagerAdapter(
    private val context: Context,
    private val component: SearchFormViewComponent,
    private val centerAdapterViews: Boolean,
    private val numberOfOpenJawSegments: Int,
    private val callback: Callback,
    private val passClickedListener: () -> Unit,
) : ViewStatePagerAdapter() {
    /**
     * Holds one slot per position, matching getCount; a slot stays null until createView builds
     * that page.
     */
    private val pages: Array<View?> = arrayOfNulls(3)

    override fun createView(container: ViewGroup, position: Int): View {
        // Returns the cached view if there is one, otherwise builds, stores and returns it; a
        // position outside 0..2 throws on the array access.
        return pages[position] ?: run {
            pages[position] = createItemView(position)
            pages[position] as View
        }
    }

    /**
     * Valid only after createView has built position 2; before that the slot is null and the cast
     * throws, and the same holds for simpleSearchView and position 1.
     */
    val openJawView: OpenJawView
        get() = pages[2] as OpenJawView

    val simpleSearchView: SimpleSearchView
        get() = pages[1] as SimpleSearchView

    private fun createItemView(position: Int): View {
        return when (position) {
            0 -> createHistoryView(position, callback)
            1 -> createSimpleSearchView(position)
            else -> createOpenJawView(position)
        }
    }

    private fun createHistoryView(position: Int, callback: HistoryView.Callback?): HistoryView {
        return HistoryView(context).apply {
            this.callback = callback
            id = position
            tag = position
        }
    }

    private fun createSimpleSearchView(position: Int): View {
        return SimpleSearchView(context, component, centerAdapterViews, passClickedListener).apply {
            id = position
            tag = position
        }
    }

    private fun createOpenJawView(position: Int): View {
        val view = OpenJawView(context, component.getOpenJawSearchFormPresenter(), OpenJawParams(numberOfOpenJawSegments))
        view.id = position
        view.tag = position
        return view
    }

    override fun getPageTitle(position: Int): String {
        return when (position) {
            0 -> context.getString(R.string.history)
            1 -> context.getString(R.string.simple_search)
            else -> context.getString(R.string.open_jaw_search)
        }
    }

    override fun getCount(): Int = 3

    interface Callback : HistoryView.Callback
}
