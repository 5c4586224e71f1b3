/*
 * Runs interceptors in order, giving each a new chain whose index is one higher. Once the index
 * passes the last interceptor, sendEvents receives the events, and read-only copies return back up
 * through every intercept call.
 */
package cyvatix.common.statistics.api

class StatisticsInterceptorChain(
    override val events: Map<StatisticsEvent, Map<StatisticsParam, Any?>>,
    private val interceptors: List<StatisticsInterceptor>,
    private val index: Int,
    private val sendEvents: (Map<StatisticsEvent, Map<StatisticsParam, Any?>>) -> Unit,
) : StatisticsInterceptor.Chain {

    /**
     * The starting events are empty, so callers pass their real events to proceed, as
     * CompositeTracker does.
     */
    constructor(
        interceptors: Iterable<StatisticsInterceptor>,
        sendEvents: (Map<StatisticsEvent, Map<StatisticsParam, Any?>>) -> Unit,
    ) : this(
        events = mutableMapOf(),
        interceptors = interceptors.toList(),
        index = 0,
        sendEvents = sendEvents,
    )

    override fun proceed(events: Map<StatisticsEvent, Map<StatisticsParam, Any?>>): Map<StatisticsEvent, Map<StatisticsParam, Any?>> {
        // With two interceptors, index 0 and index 1 call them and index 2 sends; an empty
        // interceptor list sends at once.
        return if (index > interceptors.lastIndex) {
            sendEvents(events)
            // Copy params into read-only maps so they are not exposed as MutableMap
            events.toSentEvents()
        } else {
            val chain = StatisticsInterceptorChain(
                events = events,
                interceptors = interceptors,
                index = index + 1,
                sendEvents = sendEvents,
            )
            interceptors[index].intercept(chain)
        }
    }

    private fun Map<StatisticsEvent, Map<StatisticsParam, Any?>>.toSentEvents():
            Map<StatisticsEvent, Map<StatisticsParam, Any?>> {
        return map { (event, params) ->
            event to params.toMap()
        }.toMap()
    }
}
