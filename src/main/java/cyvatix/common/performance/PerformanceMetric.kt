package cyvatix.common.performance

/** The operations whose duration the app traces. */
enum class PerformanceMetric {
    SEARCH_DATA_PROCESSING,
    TICKET_OPEN,
}
