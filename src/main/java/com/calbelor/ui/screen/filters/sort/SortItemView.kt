/*
 * The sort row as a constraint-layout MVP view. create inflates the row and then sets its Dagger
 * component, which createPresenter needs. bindTo writes the order's name into valueView, and
 * clicks reports taps on the whole row.
 */
package com.calbelor.ui.screen.filters.sort

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.utils.kotlin.singleClicks
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import io.reactivex.Observable

/** The sort row; built through [create]. */
class SortItemView(context: Context, attrs: AttributeSet) :
    MvpConstraintLayout<SortItemContract.View, SortItemPresenter>(context, attrs),
    SortItemContract.View {

    /**
     * Set only by create. Reading it before create has run throws.
     */
    private lateinit var component: SortItemComponent

    /**
     * Depends on component, which create sets right after inflating the row.
     */
    override fun createPresenter(): SortItemPresenter = component.presenter()

    override fun bindTo(sortTitle: String) {
        findViewById<TextView>(R.id.valueView).text = sortTitle
    }

    override fun clicks(): Observable<Unit> = singleClicks()

    companion object {
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): SortItemView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_item_sort, parent, false) as SortItemView).also { view ->
                view.component = DaggerSortItemComponent.factory().create(filtersComponent)
            }
    }
}
