/*
 * Checks when a search can be subscribed to: the build's subscriptions flag must be on, and the
 * second segment must come back along the first.
 */
package ru.cyvatix.repositories.subscriptions

import com.ixdelia.utils.BuildInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.utils.AppBuildInfo

class SubscriptionAvailabilityInteractorTest {

    /**
     * Only the last flag, subscriptionsFeatureEnabled, differs between the interactors built here.
     */
    private fun interactor(enabled: Boolean) = SubscriptionAvailabilityInteractor(
        AppBuildInfo(BuildInfo.AppType.CYVATIX, false, false, "Cyvatix", "1.0", "cyvatix", subscriptionsFeatureEnabled = enabled)
    )

    @Test
    fun `only a one-way or return search of a build with subscriptions can be subscribed to`() {
        val roundTrip = SearchParams.Builder().addSegment("MOW", "LED", "2030-05-01").addSegment("LED", "MOW", "2030-05-08").build()
        // This return lands in KZN rather than MOW, so the trip is not a plain return.
        val openJaw = SearchParams.Builder().addSegment("MOW", "LED", "2030-05-01").addSegment("LED", "KZN", "2030-05-08").build()

        assertEquals(
            listOf(true, false, false),
            listOf(
                interactor(true).isSubscriptionAvailable(roundTrip),
                interactor(true).isSubscriptionAvailable(openJaw),
                interactor(false).isSubscriptionAvailable(roundTrip),
            )
        )
    }
}
