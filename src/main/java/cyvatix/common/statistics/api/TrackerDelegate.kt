/*
 * Receives calls forwarded by CompositeTracker. Only the user id and events must be handled; the
 * property hooks default to doing nothing.
 */
package cyvatix.common.statistics.api

interface TrackerDelegate {

    fun setUserId(id: String)

    fun offerEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>)

    fun offerProperties(properties: Map<String, Any?>) {
        // no-op default
    }

    fun offerIncrementProperty(property: String, delta: Int) {
        // no-op default
    }
}
