package com.calbelor.ui.utils.kotlin

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import androidx.core.view.doOnLayout
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Sets the list's bottom padding, other sides kept, and lets items scroll through it, so the last
 * item can scroll above a view that covers the list's bottom.
 */
fun RecyclerView.addBottomPadding(padding: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, padding)
    clipToPadding = false
}

/** The view's clicks, a second one within [SINGLE_CLICK_WINDOW_MS] of the last one dropped. */
fun View.singleClicks(): Observable<Unit> =
    Observable.create<Unit> { emitter ->
        setOnClickListener { emitter.onNext(Unit) }
        emitter.setCancellable { setOnClickListener(null) }
    }.throttleFirst(SINGLE_CLICK_WINDOW_MS, TimeUnit.MILLISECONDS)

/** The field's text now and after each change. */
fun EditText.textChanges(): Observable<String> =
    Observable.create<String> { emitter ->
        val watcher = doAfterTextChanged { emitter.onNext(it.toString()) }
        emitter.setCancellable { removeTextChangedListener(watcher) }
    }.startWith(text.toString())

/** The positions of the list's tapped items. */
fun AdapterView<*>.itemClicks(): Observable<Int> =
    Observable.create { emitter ->
        setOnItemClickListener { _, _, position, _ -> emitter.onNext(position) }
        emitter.setCancellable { onItemClickListener = null }
    }

/** Completes once the view is laid out, so that its size is known (at once when it already is). */
fun View.afterMeasured(): Completable = Completable.create { emitter -> doOnLayout { emitter.onComplete() } }

private const val SINGLE_CLICK_WINDOW_MS = 500L
