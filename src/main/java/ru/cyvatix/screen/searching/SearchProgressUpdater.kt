/*
 * Turns a search's status stream into a 0 to 1000 progress value that fills over a fixed 30
 * seconds and is published through a relay for reading or observing. Searching starts the
 * animation; error, cancellation or finish stop it. Elapsed time counts from the first start until
 * a stop, so a repeated start resumes at the point time has reached rather than at 0. Calling
 * release ends the status subscription.
 */
package ru.cyvatix.screen.searching

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.search.SearchStatus

/**
 * Updates current search progress.
 * @property searchDashboard interface to search process status.
 */
internal class SearchProgressUpdater(
    private val searchDashboard: SearchDashboard
) {
    /**
     * Seeded with 0, and only Ints are accepted later, so currentProgress always finds a value.
     */
    private val currentProgressRelay = BehaviorRelay.createDefault(0)
    val currentProgress: Int get() = requireNotNull(currentProgressRelay.value)
    val currentProgressStream: Observable<Int> = currentProgressRelay

    private var animator: ValueAnimator? = null
    private var startTime: Long? = null
    private val statusUpdates: Disposable

    init {
        // Applied before subscribing so that a search already running when this object is built
        // starts the bar at once.
        onSearchStatusChanged(searchDashboard.searchStatus)
        statusUpdates = observeSearchUpdates()
    }

    fun start() {
        // Cancelling and dropping the listeners keeps a replaced animator from writing to the
        // relay.
        animator?.cancel()
        animator?.removeAllUpdateListeners()

        val currentTime = System.currentTimeMillis()
        // Kept across repeated starts until stop, so the remaining time shrinks rather than
        // resetting.
        if (startTime == null) {
            startTime = currentTime
        }

        // Remaining time: 12,000 ms after the first start gives 18,000 ms, and anything past 30 s
        // clamps to 0.
        val duration =
            (TOTAL_PROGRESS_TIME_MILLIS - (currentTime - checkNotNull(startTime)))
                .coerceIn(0, TOTAL_PROGRESS_TIME_MILLIS)
        // The start value matches the elapsed share: 18,000 ms left gives (1 - 0.6) × 1000 = 400.
        animator = ValueAnimator.ofInt(
            ((1f - duration.toFloat() / TOTAL_PROGRESS_TIME_MILLIS) * DEFAULT_PROGRESS_BAR_MAX).toInt(),
            DEFAULT_PROGRESS_BAR_MAX,
        ).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                val progress = it.animatedValue as Int
                currentProgressRelay.accept(progress)
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null
        // The relay keeps its last value, but the next start animates again from 0.
        startTime = null
    }

    /** Stops the bar for good: the screen that showed it is gone, so the search's statuses no longer restart it. */
    fun release() {
        statusUpdates.dispose()
        stop()
    }

    private fun observeSearchUpdates(): Disposable =
        searchDashboard.observeSearchStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onSearchStatusChanged)

    private fun onSearchStatusChanged(searchStatus: SearchStatus) {
        when (searchStatus) {
            is SearchStatus.Searching -> start()
            is SearchStatus.Error, is SearchStatus.Cancelled, is SearchStatus.Finished -> stop()
            // Idle leaves the bar where it is.
            SearchStatus.Idle -> Unit
        }
    }

    companion object {
        private const val DEFAULT_PROGRESS_BAR_MAX = 1000

        const val TOTAL_PROGRESS_TIME_MILLIS = 30_000L
    }
}
