/*
 * The reviews-language row as an MVP view. create adds one checkable view per entry of STATES and
 * sets the Dagger component. Options and taps are paired with those views by position. bindTo zips
 * the interactor's options with the views, and optionClicks zips the views with STATES, so both
 * lists must keep the same order.
 */
package com.calbelor.ui.screen.filters.userlanguage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.core.filters.filter.UserLanguageFilter.Params.State
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.utils.kotlin.singleClicks
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import io.reactivex.Observable

/** The reviews-language choices, one checked; built through [create]. */
class UserLanguageFilterView(context: Context, attrs: AttributeSet) :
    MvpConstraintLayout<UserLanguageFilterContract.View, UserLanguageFilterPresenter>(context, attrs),
    UserLanguageFilterContract.View {

    private lateinit var component: UserLanguageFilterComponent

    /**
     * Read from the container on each access, so it returns the views that create added.
     */
    private val optionViews: List<CheckedTextView>
        get() = findViewById<LinearLayout>(R.id.optionsContainer).let { list -> (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView } }

    override fun createPresenter(): UserLanguageFilterPresenter = component.presenter()

    override fun bindTo(options: List<UserLanguageOption>) {
        // zip stops at the shorter list, so any extra options or views are skipped.
        options.zip(optionViews).forEach { (option, view) ->
            view.text = option.title
            view.isChecked = option.isChecked
        }
    }

    /**
     * The reported state comes from STATES by position, not from the bound option.
     */
    override fun optionClicks(): Observable<State> =
        Observable.merge(optionViews.zip(STATES).map { (view, state) -> view.singleClicks().map { state } })

    companion object {
        private val STATES = listOf(State.NEUTRAL, State.MORE, State.LESS)

        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): UserLanguageFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_item_filter_user_language, parent, false) as UserLanguageFilterView).also { view ->
                val list = view.findViewById<LinearLayout>(R.id.optionsContainer)
                // The views start without text, and bindTo fills in the titles. The padding is
                // given in raw pixels.
                STATES.forEach { _ -> list.addView(CheckedTextView(view.context).apply { setPadding(0, 16, 0, 16) }) }
                view.component = DaggerUserLanguageFilterComponent.factory().create(filtersComponent)
            }
    }
}
