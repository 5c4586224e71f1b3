package cyvatix.common.statistics.api

/**
 * How one analytics system names an event: Firebase by a name, Snowplow by action, category and
 * optional label.
 */
sealed class TrackingSystemData {
    data class Firebase(val name: String) : TrackingSystemData()
    data class Snowplow(val action: String, val category: String, val label: String? = null) : TrackingSystemData() {
        companion object {
            /** The booking events name the [component] (sent as the category) and [screen] (the label). */
            operator fun invoke(action: String, component: String, screen: String? = null) =
                Snowplow(action = action, category = component, label = screen)

            /** The support guide's events name the event, its [eventScreen] (category) and [eventElement] (label). */
            @JvmName("ofScreenElement")
            operator fun invoke(eventName: String, eventScreen: String, eventElement: String) =
                Snowplow(action = eventName, category = eventScreen, label = eventElement)
        }
    }
}
