package cyvatix.common.performance

/**
 * Measures how long the app's traced operations take. The hotels graph only carries the host's
 * tracker through to its components.
 */
interface PerformanceTracker {
    fun startTracing(metric: PerformanceMetric)

    fun stopTracing(metric: PerformanceMetric)
}
