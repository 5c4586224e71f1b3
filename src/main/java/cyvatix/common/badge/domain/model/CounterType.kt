package cyvatix.common.badge.domain.model

/**
 * A badge counter; id is its key in the counters' preferences file.
 */
enum class CounterType(val id: String) {
    SUBSCRIPTIONS("subscriptions")
}
