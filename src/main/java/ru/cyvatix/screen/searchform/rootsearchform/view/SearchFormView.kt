package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.rootsearchform.adapter.SearchFormPagerAdapter
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent

/**
 * The search form (a view of the fragment_search_form, toolbar_search_form layouts): tabs over a pager of its pages,
 * history, simple search and open jaw, made from the [SearchFormViewComponent] given to [setUp]; it opens on the simple
 * search. The center_simple_search attribute centres the simple page's rows.
 */
class SearchFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val centerSimpleSearch: Boolean
    private val tabs = TabLayout(context)
    private val pager = ViewPager(context).apply { id = R.id.searchFormPager }

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SearchFormView)
        centerSimpleSearch = attributes.getBoolean(R.styleable.SearchFormView_center_simple_search, false)
        attributes.recycle()
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        })
    }

    fun setUp(component: SearchFormViewComponent) {
        pager.adapter = SearchFormPagerAdapter(
            context, component, centerSimpleSearch, OPEN_JAW_SEGMENTS, component.getSearchFormViewPresenter(),
            // The root form has nothing of its own to do when the passengers are tapped.
            passClickedListener = {}
        )
        pager.currentItem = SIMPLE_SEARCH_PAGE
        tabs.setupWithViewPager(pager)
    }

    private companion object {
        const val SIMPLE_SEARCH_PAGE = 1
        const val OPEN_JAW_SEGMENTS = 2
    }
}
