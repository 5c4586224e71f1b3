/*
 * Feeds PropertyUpdateAction values to PropertyTracker through a fake StatisticsTracker. The fake
 * keeps each setProperty or setProperties call as one map, in call order, and ignores events and
 * increments. The assertions fix which properties each action writes and how values are formatted.
 * They also require null values to stay in the map as keys instead of being dropped.
 */
package cyvatix.common.statistics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.propertytracker.PropertyTracker
import cyvatix.common.statistics.propertytracker.PropertyUpdateAction
import cyvatix.common.statistics.propertytracker.params.ConversionParams
import cyvatix.common.statistics.propertytracker.params.ProfileParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDateTime

class PropertyTrackerTest {

    private val sent = mutableListOf<Map<StatisticsProperty, Any?>>()
    /**
     * setProperty is recorded as a one-entry map so that single and batched writes compare the
     * same way.
     */
    private val tracker = PropertyTracker(object : StatisticsTracker {
        override fun setUserId(id: String) = Unit
        override fun trackEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>, operation: StatisticsProperty.Operation?) = Unit
        override fun setProperty(property: StatisticsProperty, value: Any?) {
            sent += mapOf(property to value)
        }
        override fun setProperties(properties: Map<StatisticsProperty, Any?>) {
            sent += properties
        }
        override fun incrementProperty(propertyOperation: StatisticsProperty.Operation) = Unit
    })

    @Test
    fun `auth state sends the same three properties, nulls when signed out`() {
        tracker.track(
            PropertyUpdateAction.ProfileChanged.AuthStateChanged(
                ProfileParams.AuthState.Authorized(ProfileParams.SocialNetwork.fromCode("VK"), "u1")
            )
        )
        // Signing out sends the same three keys with false and nulls, so the method and user id
        // from the sign-in are sent as explicit nulls.
        tracker.track(PropertyUpdateAction.ProfileChanged.AuthStateChanged(ProfileParams.AuthState.Unauthorized))
        // The unit system is sent as its lower-case name.
        tracker.track(PropertyUpdateAction.ProfileChanged.UnitSystemChanged(ProfileParams.UnitSystem.IMPERIAL))

        assertEquals(
            listOf(
                mapOf(StatisticsProperty.Authed to true, StatisticsProperty.AuthMethod to "vk", StatisticsProperty.AuthUserID to "u1"),
                mapOf(StatisticsProperty.Authed to false, StatisticsProperty.AuthMethod to null, StatisticsProperty.AuthUserID to null),
                mapOf(StatisticsProperty.AndroidMeasures to "imperial"),
            ),
            sent
        )
    }

    @Test
    fun `conversion params format the start date and keep a missing install date as null`() {
        tracker.track(
            PropertyUpdateAction.ConversionParamsReceived(
                ConversionParams(
                    startVersion = "1.0", startDate = LocalDateTime.of(2021, 3, 4, 17, 5, 9), installDate = null,
                    installType = "organic", agency = null, marker = "direct", mediaSource = null,
                    campaign = null, deeplink = null, isInstant = false,
                )
            )
        )
        val properties = sent.single()
        // All ten properties arrive in a single call, including the null ones.
        assertEquals(10, properties.size)
        // The start date is written as zero-padded year-month-day, then a space, then 24-hour time
        // with seconds.
        assertEquals("2021-03-04 17:05:09", properties[StatisticsProperty.StartDate])
        assertEquals(null, properties[StatisticsProperty.InstallDate])
        assertEquals("direct", properties[StatisticsProperty.InstallMarker])
    }
}
