package com.calbelor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import cyvatix.common.mvp.MvpView
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.mvp.view.MvpFragment
import cyvatix.common.navigation.SavableFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base for the hotel screens: an MVP fragment that shows [layoutId] and whose state (usually its
 * DI component [C]) is kept as a snapshot while its tab is rebuilt. A snapshot given before the
 * presenter is created is restored through [restoreStateFromSnapshot].
 */
abstract class BaseMvpFragment<V : MvpView, P : BasePresenter<V>, C : Any> : MvpFragment<V, P>(), SavableFragment<C> {

    @get:LayoutRes
    abstract val layoutId: Int

    private var initialSnapshot: C? = null
    private val destroyDisposables = CompositeDisposable()

    abstract fun restoreStateFromSnapshot(snapshot: C)

    override fun setInitialSnapshot(initialSnapshot: Any?) {
        @Suppress("UNCHECKED_CAST")
        val snapshot = initialSnapshot as C?
        this.initialSnapshot = snapshot
        snapshot?.let(::restoreStateFromSnapshot)
    }

    fun hasInitialSnapshot(): Boolean = initialSnapshot != null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onDestroy() {
        destroyDisposables.clear()
        super.onDestroy()
    }

    /** Disposes this subscription when the fragment is destroyed. */
    protected fun Disposable.keepUntilDestroy() {
        destroyDisposables.add(this)
    }
}
