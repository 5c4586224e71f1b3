/*
 * Row view for the hotel name filter: create inflates it and gives it a component, whose presenter
 * binds the query text and reacts to taps.
 */
package com.calbelor.ui.screen.filters.name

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

/** The hotel name row; built through [create]. */
class HotelNameFilterView(context: Context, attrs: AttributeSet) :
    MvpConstraintLayout<HotelNameFilterContract.View, HotelNameFilterPresenter>(context, attrs),
    HotelNameFilterContract.View {

    /**
     * Set only in create; a row inflated any other way fails in createPresenter.
     */
    private lateinit var component: HotelNameFilterComponent

    override fun createPresenter(): HotelNameFilterPresenter = component.presenter()

    override fun bindTo(query: String) {
        // A blank query, such as the empty one of a filter that is off, shows the same any text as
        // the multi-choice rows.
        findViewById<TextView>(R.id.valueView).text = query.ifBlank { context.getString(R.string.hl_filters_multi_choice_any) }
    }

    override fun clicks(): Observable<Unit> = singleClicks()

    companion object {
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): HotelNameFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_item_filter_hotel_name, parent, false) as HotelNameFilterView).also { view ->
                view.component = DaggerHotelNameFilterComponent.factory().create(filtersComponent)
            }
    }
}
