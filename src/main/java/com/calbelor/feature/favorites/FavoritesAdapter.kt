/*
 * Holds the favorites grid's mixed list and renders each row kind through its own delegate: a
 * title row, then a description row, a loading row or city rows. Each bind call replaces the whole
 * list and diffs it against the previous one, so RecyclerView animates only the rows that differ.
 * City taps flow from ItemDelegate into one shared relay, which callers read through
 * observeClicks.
 */
package com.calbelor.feature.favorites

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.feature.favorites.item.FavoriteItemModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class FavoritesAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * Shared with ItemDelegate. A relay has no error or completion event, so subscribers stay
     * attached across every rebind.
     */
    private val clicksRelay = PublishRelay.create<FavoriteItemModel.CityItem>()

    init {
        // Stable ids need getItemId to key rows by kind or by city id rather than by position.
        setHasStableIds(true)
        delegatesManager.addDelegate(TitleDelegate())
        delegatesManager.addDelegate(DescriptionDelegate())
        delegatesManager.addDelegate(LoadingDelegate())
        delegatesManager.addDelegate(ItemDelegate(clicksRelay))
        // Starting with a title row keeps items non-null, so the items!! reads in getItemId and
        // spanSize hold before the first bind call.
        val initialItems = listOf<FavoriteItemModel>(FavoriteItemModel.Title(true))
        items = initialItems
    }

    override fun getItemId(position: Int): Long {
        // A list holds at most one title and one description, so fixed ids 0 and 1 are enough for
        // them. A city row uses its city id, so a city with id 42 gets 42. The Loading row falls
        // to the else branch and gets -1.
        return when (val item = items!![position]) {
            is FavoriteItemModel.Title -> 0L
            is FavoriteItemModel.Description -> 1L
            is FavoriteItemModel.CityItem -> item.city.id.toLong()
            else -> -1L
        }
    }

    /**
     * Gives GridLayoutManager the columns each row spans. With spanCount 3, a title spans all 3
     * columns and three city cells share one line. Row types not listed here throw.
     */
    fun spanSize(position: Int, spanCount: Int): Int = when (val item = items!![position]) {
        is FavoriteItemModel.CityItem -> 1
        is FavoriteItemModel.Title,
        is FavoriteItemModel.Description,
        is FavoriteItemModel.Loading -> spanCount
        else -> throw IllegalArgumentException("Unsupported model type: ${item::class.java.simpleName}")
    }

    fun observeClicks(): Observable<FavoriteItemModel.CityItem> = clicksRelay

    fun bindToLoading() {
        // The old list is captured before it is replaced, so the diff below can compare the two.
        val oldItems = items.orEmpty()
        items = listOf(FavoriteItemModel.Title(true), FavoriteItemModel.Loading)
        val newItems = items!!
        // Both callbacks compare by equals. Any row unequal to its old counterpart is reported as
        // a removal plus an insertion rather than a content change.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == newItems[newItemPosition]

            override fun getOldListSize(): Int = oldItems.size
            override fun getNewListSize(): Int = newItems.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == newItems[newItemPosition]
        })
        // Sends only the computed inserts, removes and moves to this adapter instead of a full
        // refresh.
        result.dispatchUpdatesTo(this)
    }

    fun bindTo(items: List<FavoriteItemModel>) {
        // For example, an empty input yields [Title(true), Description], while three cities yield
        // [Title(false), c1, c2, c3].
        val oldItems = this.items.orEmpty()
        // The title is always shown; the description only for an empty list
        this.items = listOf<FavoriteItemModel>(FavoriteItemModel.Title(items.isEmpty()))
            .let { if (items.isEmpty()) it + FavoriteItemModel.Description else it }
            .let { if (items.isNotEmpty()) it + items else it }
        val newItems = this.items!!
        // Uses the same equality-based diff as bindToLoading.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == newItems[newItemPosition]

            override fun getOldListSize(): Int = oldItems.size
            override fun getNewListSize(): Int = newItems.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == newItems[newItemPosition]
        })
        result.dispatchUpdatesTo(this)
    }
}
