/*
 * Translates an event and its parameters into a subclass's own naming, then forwards them to the
 * subclass's trackEvent. Subclasses supply the event-name and key mappings.
 */
package cyvatix.common.statistics.api

abstract class TrackerDelegateImpl(
    trackingSystemData: Class<out TrackingSystemData>
) : TrackerDelegate {

    abstract fun getEventName(event: StatisticsEvent): String?

    abstract fun processParam(param: StatisticsParam): String?

    abstract fun trackEvent(name: String, params: Map<String, Any?>)

    override fun offerEvent(
        event: StatisticsEvent,
        params: Map<StatisticsParam, Any?>
    ) {
        // A null event name drops the whole event, and a null key drops only that parameter.
        // Values, including null ones, pass through unchanged.
        getEventName(event)?.let { eventName ->
            trackEvent(
                name = eventName,
                params = params.mapNotNull { param ->
                    val key = processParam(param.key)
                    val value = param.value
                    key?.let {
                        key to value
                    }
                }.toMap()
            )
        }
    }
}
