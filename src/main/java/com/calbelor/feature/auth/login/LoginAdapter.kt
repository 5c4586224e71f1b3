/*
 * Shows the login screen as a RecyclerView list. bindTo swaps in a new list of
 * LoginMvpView.ViewModel rows and animates the change with DiffUtil. Each row type is drawn by one
 * nested delegate, chosen by its isForViewType check. The button and rules delegates share one
 * relay, so callers get the actions of both kinds of row as a single stream from
 * observeViewActions.
 */
package com.calbelor.feature.auth.login

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.feature.auth.login.item.LoginButton
import com.calbelor.feature.auth.login.item.LoginDescriptionView
import com.calbelor.feature.auth.login.item.LoginLoadingView
import com.calbelor.feature.auth.login.item.LoginRulesView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

internal class LoginAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * A PublishRelay never completes or errors, and it does not replay, so a subscriber only
     * receives actions emitted after it subscribes.
     */
    private val viewActions = PublishRelay.create<LoginMvpView.ViewAction>()

    init {
        // RecyclerView rejects a change to stable ids once the adapter has observers, so this has
        // to run before the adapter is attached.
        setHasStableIds(true)
        delegatesManager.addDelegate(AuthButtonDelegate(viewActions))
        delegatesManager.addDelegate(AuthDescriptionDelegate())
        delegatesManager.addDelegate(AuthLoadingDelegate())
        delegatesManager.addDelegate(AuthRulesDelegate(viewActions))
        // Starting with an empty list keeps items non-null, which the orEmpty in bindTo and the !!
        // in getItemId rely on.
        setItems(emptyList())
    }

    fun bindTo(items: List<LoginMvpView.ViewModel>) {
        val oldItems = this.items.orEmpty()
        // The new list is set before the diff is dispatched, so when DiffUtil notifies this
        // adapter, the adapter already reads the new rows.
        setItems(items)
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = items.size

            // Identity uses plain equality, the same as contents, so any changed field makes a
            // different item. For example, LoadingModel(100) replaced by LoadingModel(200) is
            // dispatched as one removal and one insertion, not as a change.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == items[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == items[newItemPosition]
            }
        }).dispatchUpdatesTo(this)
    }

    fun observeViewActions(): Observable<LoginMvpView.ViewAction> = viewActions

    override fun getItemId(position: Int): Long {
        // TitleModel, RulesModel and LoadingModel get fixed ids 0, 1 and 2 by type. A
        // NetworkModel's id comes from the hash of its code, so it keeps the same id across bindTo
        // calls as long as its code stays the same. Any other item throws.
        return when (val item = items!![position]) {
            is LoginMvpView.ViewModel.TitleModel -> 0
            is LoginMvpView.ViewModel.RulesModel -> 1
            is LoginMvpView.ViewModel.LoadingModel -> 2
            is LoginMvpView.ViewModel.NetworkModel -> item.code.hashCode().toLong()
            else -> throw IllegalArgumentException("unsupported item type")
        }
    }

    /**
     * Draws NetworkModel rows as LoginButton views and hands each one the adapter's shared relay.
     */
    private class AuthButtonDelegate(
        private val viewActions: PublishRelay<LoginMvpView.ViewAction>
    ) : BaseAdapterDelegate<LoginMvpView.ViewModel.NetworkModel, LoginButton>() {

        override fun isForViewType(item: Any): Boolean {
            return item is LoginMvpView.ViewModel.NetworkModel
        }

        override fun createView(parent: ViewGroup): LoginButton {
            return LoginButton.create(parent, viewActions)
        }
    }

    private class AuthLoadingDelegate
        : BaseAdapterDelegate<LoginMvpView.ViewModel.LoadingModel, LoginLoadingView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is LoginMvpView.ViewModel.LoadingModel
        }

        override fun createView(parent: ViewGroup): LoginLoadingView {
            return LoginLoadingView.create(parent)
        }
    }

    private class AuthDescriptionDelegate
        : BaseAdapterDelegate<LoginMvpView.ViewModel.TitleModel, LoginDescriptionView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is LoginMvpView.ViewModel.TitleModel
        }

        override fun createView(parent: ViewGroup): LoginDescriptionView {
            return LoginDescriptionView.create(parent)
        }
    }

    /**
     * Draws the RulesModel row as a LoginRulesView, which also gets the shared relay.
     */
    private class AuthRulesDelegate(
        private val viewActions: PublishRelay<LoginMvpView.ViewAction>
    ) : BaseAdapterDelegate<LoginMvpView.ViewModel.RulesModel, LoginRulesView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is LoginMvpView.ViewModel.RulesModel
        }

        override fun createView(parent: ViewGroup): LoginRulesView {
            return LoginRulesView.create(parent, viewActions)
        }
    }
}
