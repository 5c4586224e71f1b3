/*
 * Fans statistics calls out to every TrackerDelegate given at construction. Each event first runs
 * through the registered interceptors via a fresh StatisticsInterceptorChain. The chain's last
 * step, offerEvents, hands whatever map the interceptors produce to each delegate. User id,
 * properties and increments skip the interceptors, and property names may gain the app prefix
 * before delivery.
 */
package cyvatix.common.statistics.api

class CompositeTracker(
    private val appPrefix: String? = null,
    private vararg val delegates: TrackerDelegate
) : StatisticsTracker {

    private val interceptors: MutableSet<StatisticsInterceptor> = mutableSetOf()

    fun addInterceptor(interceptor: StatisticsInterceptor) {
        interceptors.add(interceptor)
    }

    override fun trackEvent(
        event: StatisticsEvent,
        params: Map<StatisticsParam, Any?>,
        operation: StatisticsProperty.Operation?,
    ) {
        // The property change is offered before the event runs through the interceptors, so it
        // happens even if an interceptor drops the event.
        operation?.let {
            incrementProperty(operation)
        }
        val initialEvents: MutableMap<StatisticsEvent, MutableMap<StatisticsParam, Any?>> = mutableMapOf()
        initialEvents[event] = params.toMutableMap()
        val chain = StatisticsInterceptorChain(
            interceptors = interceptors,
            sendEvents = ::offerEvents
        )
        chain.proceed(initialEvents)
    }

    override fun setUserId(id: String) {
        delegates.forEach { it.setUserId(id) }
    }

    override fun setProperty(property: StatisticsProperty, value: Any?) {
        setProperties(mapOf(property to value))
    }

    override fun setProperties(properties: Map<StatisticsProperty, Any?>) {
        delegates.forEach { delegate ->
            delegate.offerProperties(
                properties = properties.mapKeys { (property, _) ->
                    processPropertyName(property)
                }
            )
        }
    }

    override fun incrementProperty(propertyOperation: StatisticsProperty.Operation) {
        delegates.forEach { delegate ->
            val delta = if (propertyOperation is StatisticsProperty.Operation.Increment) 1 else -1
            delegate.offerIncrementProperty(
                property = propertyOperation.property.name,
                delta = delta,
            )
        }
    }

    private fun offerEvents(events: Map<StatisticsEvent, Map<StatisticsParam, Any?>>) {
        events.forEach { (event, params) ->
            delegates.forEach { it.offerEvent(event = event, params = params) }
        }
    }

    /**
     * With appPrefix "hotels" and a property named "Searches" whose withAppPrefix is true,
     * delegates see "hotels Searches". A null prefix, or withAppPrefix false, leaves the name as
     * it is.
     */
    private fun processPropertyName(property: StatisticsProperty): String =
        buildString {
            if (property.withAppPrefix && appPrefix != null) {
                append("$appPrefix ")
            }
            append(property.name)
        }
}
