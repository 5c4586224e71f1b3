/*
 * The stars row as an MVP view. create inflates it, adds five equally wide checkable buttons for 1
 * to 5 stars, and sets the Dagger component. Button index i stands for i + 1 stars, both when
 * bindTo checks buttons and when taps are mapped to counts, so the buttons' order must match those
 * counts. While the row is disabled, touches on it show a toast about the unfinished search.
 */
package com.calbelor.ui.screen.filters.stars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.utils.kotlin.singleClicks
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import io.reactivex.Observable

/** A button per star count, 1 to 5; built through [create]. */
class StarRatingFilterView(context: Context, attrs: AttributeSet) :
    MvpConstraintLayout<StarRatingFilterContract.View, StarRatingFilterPresenter>(context, attrs),
    StarRatingFilterContract.View {

    private lateinit var component: StarRatingFilterComponent

    /**
     * Read from the container on each access, so it returns the buttons that create added.
     */
    private val buttons: List<CheckedTextView>
        get() = findViewById<LinearLayout>(R.id.starsContainer).let { row -> (0 until row.childCount).map { row.getChildAt(it) as CheckedTextView } }

    /**
     * The toast is shown for each touch event the layout intercepts while disabled. The event
     * itself still goes through the normal dispatch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun createPresenter(): StarRatingFilterPresenter = component.presenter()

    override fun bindTo(viewModel: StarRatingFilterViewModel) {
        // Disabling the layout and each button stops taps before the search finishes. The layout's
        // state is also what decides whether the toast appears.
        isEnabled = viewModel.isInitialized
        buttons.forEachIndexed { index, button ->
            button.isEnabled = viewModel.isInitialized
            // For example, checkedStars {2, 4} checks the second and fourth buttons.
            button.isChecked = index + 1 in viewModel.checkedStars
        }
    }

    /**
     * Each tap maps to index + 1, the same counts that bindTo checks. The buttons must already
     * exist when this is called; create adds them.
     */
    override fun starClicks(): Observable<Int> =
        Observable.merge(buttons.mapIndexed { index, button -> button.singleClicks().map { index + 1 } })

    companion object {
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): StarRatingFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_item_filter_star_rating, parent, false) as StarRatingFilterView).also { view ->
                val row = view.findViewById<LinearLayout>(R.id.starsContainer)
                (1..5).forEach { stars ->
                    row.addView(CheckedTextView(view.context).apply {
                        text = view.context.getString(R.string.hl_filter_stars_format, stars)
                        // The padding is given in raw pixels.
                        setPadding(16, 16, 16, 16)
                    }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                }
                // Set after the buttons are added, so the row is complete when the presenter is
                // built.
                view.component = DaggerStarRatingFilterComponent.factory().create(filtersComponent)
            }
    }
}
