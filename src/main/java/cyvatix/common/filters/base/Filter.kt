package cyvatix.common.filters.base

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * One filter over items of type T. An enabled filter lets through only the items it passes; a
 * disabled one lets every item through. observe() emits the filter itself on each change.
 */
abstract class Filter<T> {

    enum class State { AVAILABLE, NOT_AVAILABLE }

    /** NOT_AVAILABLE when the items give the filter nothing to choose from. */
    open val state: State = State.AVAILABLE

    abstract val isEnabled: Boolean

    /** Whether the item passes the filter's current settings. */
    protected abstract fun passes(item: T): Boolean

    open fun isPassed(item: T): Boolean = !isEnabled || passes(item)

    private val changes = PublishRelay.create<Filter<T>>()

    protected fun notifyChanged() = changes.accept(this)

    /** The filter now and after each change. */
    open fun observe(): Observable<out Filter<T>> = changes.startWith(this)
}

/** A filter switched on and off as a whole. */
abstract class FilterWithoutParams<T> : Filter<T>() {

    override var isEnabled: Boolean = false
        set(value) {
            field = value
            notifyChanged()
        }

    fun toggle() {
        isEnabled = !isEnabled
    }

    @Suppress("UNCHECKED_CAST")
    override fun observe(): Observable<FilterWithoutParams<T>> = super.observe() as Observable<FilterWithoutParams<T>>
}

/** Filters joined: an item passes when it passes every enabled child. */
open class FilterGroup<T, F : Filter<T>>(val childFilters: List<F>) : Filter<T>() {

    override val isEnabled: Boolean
        get() = childFilters.any { it.isEnabled }

    override val state: State
        get() = if (childFilters.any { it.state == State.AVAILABLE }) State.AVAILABLE else State.NOT_AVAILABLE

    override fun passes(item: T): Boolean = childFilters.all { it.isPassed(item) }

    fun enabledFilters(): List<F> = childFilters.filter { it.isEnabled }

    /** The group now and after each change of any child. */
    override fun observe(): Observable<out Filter<T>> =
        Observable.merge(childFilters.map { it.observe().skip(1) }).map { this }.startWith(this)
}
