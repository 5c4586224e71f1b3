/*
 * Row view for restoring an earlier search's filters: create inflates it and gives it a component,
 * whose presenter sets its visibility and handles its taps.
 */
package com.calbelor.ui.screen.filters.restore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.utils.kotlin.singleClicks
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import io.reactivex.Observable

/** The restore row, whose tap sets an earlier search's filters again; built through [create]. */
class RestoreFiltersView(context: Context, attrs: AttributeSet) :
    MvpConstraintLayout<RestoreFiltersContract.View, RestoreFiltersPresenter>(context, attrs),
    RestoreFiltersContract.View {

    /**
     * Set only in create; a row inflated any other way fails in createPresenter.
     */
    private lateinit var component: RestoreFiltersComponent

    override fun createPresenter(): RestoreFiltersPresenter = component.presenter()

    override fun bindVisibility(isVisible: Boolean) {
        // False sets the row to GONE, so the hidden row takes no space in the list.
        this.isVisible = isVisible
    }

    override fun restoreClicks(): Observable<Unit> = singleClicks()

    companion object {
        // Inflated without attaching to the parent; the caller adds the returned row.
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): RestoreFiltersView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_item_restore_filters, parent, false) as RestoreFiltersView).also { view ->
                view.component = DaggerRestoreFiltersComponent.factory().create(filtersComponent)
            }
    }
}
