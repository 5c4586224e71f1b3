/*
 * trackEvent defaults to no params and no property operation, so passing just the event is a valid
 * call. CompositeTracker is one implementation of this interface.
 */
package cyvatix.common.statistics.api

interface StatisticsTracker {

    fun setUserId(id: String)

    fun trackEvent(
        event: StatisticsEvent,
        params: Map<StatisticsParam, Any?> = emptyMap(),
        operation: StatisticsProperty.Operation? = null,
    )

    fun setProperty(property: StatisticsProperty, value: Any?)

    fun setProperties(properties: Map<StatisticsProperty, Any?>)

    fun incrementProperty(propertyOperation: StatisticsProperty.Operation)
}
