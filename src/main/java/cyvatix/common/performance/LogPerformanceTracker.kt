package cyvatix.common.performance

import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/** Traces each metric from its start to its stop and logs the time between; a stop without a start logs nothing. */
class LogPerformanceTracker : PerformanceTracker {

    private val starts = ConcurrentHashMap<PerformanceMetric, Long>()

    override fun startTracing(metric: PerformanceMetric) {
        starts[metric] = System.nanoTime()
    }

    override fun stopTracing(metric: PerformanceMetric) {
        val start = starts.remove(metric) ?: return
        Timber.d("%s took %d ms", metric, (System.nanoTime() - start) / 1_000_000)
    }
}
