/*
 * Shows detailed hotel reviews in a RecyclerView whose rows are drawn by five adapter delegates
 * and diffed on each model update. The presenter comes from a DetailedReviewsComponent that create
 * hands in and a ViewModel-backed lazy delegate holds, and takeSnapshot and
 * restoreStateFromSnapshot move that same component out and in. The presenter pushes models
 * through bindTo, while user actions flow back through one relay that the delegates publish into
 * and screenActions exposes. After the list is measured, wide screens get equal side padding that
 * caps the content width.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.reviews.detailed.item.DetailedReviewsAdapterDelegates.FooterDelegate
import com.calbelor.ui.screen.hotel.reviews.detailed.item.DetailedReviewsAdapterDelegates.GateSelectorDelegate
import com.calbelor.ui.screen.hotel.reviews.detailed.item.DetailedReviewsAdapterDelegates.HeaderDelegate
import com.calbelor.ui.screen.hotel.reviews.detailed.item.DetailedReviewsAdapterDelegates.ItemDelegate
import com.calbelor.ui.screen.hotel.reviews.detailed.item.DetailedReviewsAdapterDelegates.TrustedGateDelegate
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.hl_fragment_reviews_detailed.*
import timber.log.Timber

class DetailedReviewsFragment :
    BaseMvpFragment<DetailedReviewsView, DetailedReviewsPresenter, DetailedReviewsComponent>(),
    DetailedReviewsView {

    companion object {
        fun create(component: DetailedReviewsComponent) : DetailedReviewsFragment {
            return DetailedReviewsFragment().also {
                it.initialComponent = component
            }
        }
    }

    /**
     * Assigned only in create and read through the lambda given to the delegate below, so it is
     * not touched while the fragment is constructed.
     */
    private lateinit var initialComponent: DetailedReviewsComponent

    // Keeps the component across configuration changes in a ViewModel-backed holder
    private val nonConfigurationInstanceDelegate: NonConfigurationInstanceLazy<DetailedReviewsComponent> =
        NonConfigurationInstanceLazy(
            { initialComponent },
            createViewModelLazy(NonConfigurationInstanceHolder::class, { this.viewModelStore }, null)
        )

    /**
     * restoreStateFromSnapshot replaces this value through forceValue, and takeSnapshot hands the
     * current one back.
     */
    val component: DetailedReviewsComponent by nonConfigurationInstanceDelegate

    /**
     * Shared with the gate selector, item and footer delegates, which publish into it, and
     * returned as is by screenActions, so the presenter sees every action from every row.
     */
    private val screenActionsStream: PublishRelay<DetailedReviewsModel.ScreenAction> =
        PublishRelay.create()

    override val layoutId: Int
        get() = R.layout.hl_fragment_reviews_detailed

    /**
     * Built once per fragment instance rather than per view, and attached to the list in
     * onViewCreated.
     */
    private val reviewsAdapter = ItemsAdapter(screenActionsStream)

    override fun createPresenter(): DetailedReviewsPresenter {
        return component.presenter()
    }

    /**
     * The scroll to initialPosition runs only when hasInitialSnapshot returns false; otherwise the
     * list keeps whatever position it already has.
     */
    override fun bindTo(model: DetailedReviewsModel.ViewModel) {
        reviewsAdapter.updateItems(model.items)
        if (!hasInitialSnapshot()) {
            detailedReviewsList.scrollToPosition(model.initialPosition)
        }
    }

    override fun screenActions(): Observable<DetailedReviewsModel.ScreenAction> {
        return screenActionsStream
    }

    override fun restoreStateFromSnapshot(snapshot: DetailedReviewsComponent) {
        nonConfigurationInstanceDelegate.forceValue(snapshot)
    }

    override fun takeSnapshot(): DetailedReviewsComponent {
        return component
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailedReviewsList.layoutManager = LinearLayoutManager(context)
        detailedReviewsList.adapter = reviewsAdapter
        // limitContentWidth waits for the list to be measured, since width is still zero before
        // that; a failure is only logged.
        detailedReviewsList.afterMeasured()
            .subscribeBy(
                onError = { Timber.e(it) },
                onComplete = { limitContentWidth(detailedReviewsList) }
            )
            .keepUntilDestroy()
    }

    /**
     * Example: a width of 1201 px and a limit of 800 px give (1201 - 800) / 2 = 200 px on each
     * side, with integer division dropping the odd pixel; a list no wider than the limit keeps its
     * padding.
     */
    fun limitContentWidth(recyclerView: RecyclerView) {
        val maxContentWidth = resources.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)
        if (recyclerView.width > maxContentWidth) {
            val horizontalPadding = (recyclerView.width - maxContentWidth) / 2
            recyclerView.setPaddingRelative(
                horizontalPadding,
                recyclerView.paddingTop,
                horizontalPadding,
                recyclerView.paddingBottom
            )
        }
    }

    class ItemsAdapter(
        screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>
    ) : ListDelegationAdapter<List<Any>>() {

        /**
         * The header and trusted gate delegates get no relay, so only the other three kinds of row
         * can emit actions; starting from an empty list means the first updateItems diffs against
         * nothing.
         */
        init {
            delegatesManager.addDelegate(HeaderDelegate())
            delegatesManager.addDelegate(GateSelectorDelegate(screenActions))
            delegatesManager.addDelegate(ItemDelegate(screenActions))
            delegatesManager.addDelegate(TrustedGateDelegate())
            delegatesManager.addDelegate(FooterDelegate(screenActions))
            items = emptyList()

            setHasStableIds(true)
        }

        /**
         * items is swapped before the diff is dispatched, so the notifications reach an adapter
         * that already holds the new list.
         */
        fun updateItems(newItems: List<DetailedReviewsModel.ViewModel.Item>) {
            val oldItems: List<Any> = items.orEmpty()
            items = newItems
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldItems[oldItemPosition]
                    val newItem = newItems[newItemPosition]
                    return oldItem == newItem
                }

                override fun getOldListSize(): Int {
                    return oldItems.size
                }

                override fun getNewListSize(): Int {
                    return newItems.size
                }

                // Both callbacks compare with equals, so an item whose content changed is reported
                // as a removal plus an insertion rather than as a change.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldItems[oldItemPosition]
                    val newItem = newItems[newItemPosition]
                    return oldItem == newItem
                }
            }).dispatchUpdatesTo(this)
        }

        /**
         * The stable id is the item's hash, so equal items share an id; a null list yields 0.
         */
        override fun getItemId(position: Int): Long {
            val items: List<Any>? = items
            return if (items != null) {
                items[position].hashCode().toLong()
            } else {
                0
            }
        }
    }
}
