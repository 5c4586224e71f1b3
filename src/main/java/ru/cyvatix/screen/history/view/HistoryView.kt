/*
 * Shows the saved searches in a list that ends with a clear button, or the empty card when there
 * are none. Loading is tied to the window: attaching registers with the event bus and loads from
 * the repository on an io thread, each added-history event reloads, and detaching unregisters and
 * disposes pending loads and clears. Results are applied on the main thread by showHistory, the
 * one place that sets the list and switches between list and card. Tapping a saved search converts
 * it to search params for the callback.
 */
package ru.cyvatix.screen.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.api.history.converters.HistoryItemConverter
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.HistoryViewBinding
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.history.HistoryItemDbModel
import ru.cyvatix.di.AppComponent
import ru.cyvatix.ottoevents.search.HistoryItemAddedEvent
import ru.cyvatix.screen.history.SizeChangedRecyclerView
import ru.cyvatix.screen.history.view.adapter.ClearHistoryDelegate
import ru.cyvatix.screen.history.view.adapter.HistoryItemDelegate
import timber.log.Timber

/**
 * The search form's history page: the saved searches, the latest first, with a button that clears
 * them, or the empty state when there are none. It reloads when a search is added to the history.
 */
class HistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Callback {
        /** A saved search was tapped: the form runs [searchParams] again. */
        fun onHistoryItemClicked(searchParams: SearchParams)
    }

    /**
     * Set by the host; while it is null, taps on saved searches do nothing.
     */
    var callback: Callback? = null

    private val historyRepository = AppComponent.get().historyRepository()
    private val disposables = CompositeDisposable()
    /**
     * Saved searches and the clear row share one list of Any, and each delegate picks its items by
     * type. The click lambda reads callback at tap time, so the host can set it later.
     */
    private val adapter = ListDelegationAdapter<List<Any>>(
        HistoryItemDelegate { item -> callback?.onHistoryItemClicked(HistoryItemConverter.toSearchParams(item)) },
        ClearHistoryDelegate(::clearHistory),
    )
    private val emptyView: HistoryEmptyView
    private val recyclerView: SizeChangedRecyclerView

    init {
        val root = HistoryViewBinding.inflate(LayoutInflater.from(context), this, true).root
        emptyView = root.findViewById(R.id.emptyView)
        recyclerView = root.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Starts in the empty state, so the card shows until the first load finishes.
        showHistory(emptyList())
    }

    /**
     * Each attach registers again and reloads, so the list is fresh whenever the view returns to
     * the window. The unregister in onDetachedFromWindow keeps the registrations balanced, since
     * Otto rejects registering the same object twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BusProvider.getInstance().register(this)
        loadHistory()
    }

    override fun onDetachedFromWindow() {
        BusProvider.getInstance().unregister(this)
        // clear() disposes pending loads and clears but keeps the container usable, so the next
        // attach can add new ones.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Called by the bus while the view is registered; it reloads the whole list rather than
     * inserting the one new item.
     */
    @Subscribe
    fun onHistoryItemAdded(event: HistoryItemAddedEvent) {
        loadHistory()
    }

    private fun loadHistory() {
        disposables += historyRepository.getHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showHistory, Timber::e)
    }

    /**
     * On success it shows the empty state directly instead of reloading.
     */
    private fun clearHistory() {
        disposables += historyRepository.clearHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showHistory(emptyList()) }, Timber::e)
    }

    private fun showHistory(items: List<HistoryItemDbModel>) {
        // The clear row is added only when there are saved searches: three searches give four
        // rows, and none give an empty list.
        adapter.items = if (items.isEmpty()) emptyList() else items + ClearHistoryDelegate.ClearHistoryItem
        adapter.notifyDataSetChanged()
        // Exactly one of the empty card and the list is visible at a time.
        emptyView.isVisible = items.isEmpty()
        recyclerView.isVisible = items.isNotEmpty()
    }
}
