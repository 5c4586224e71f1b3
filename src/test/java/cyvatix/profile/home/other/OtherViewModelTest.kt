/*
 * Checks that rate-the-app on OtherViewModel starts a store intent for the app's own package.
 */
package cyvatix.profile.home.other

import com.travelpayouts.travel.sdk.TravelApp
import cyvatix.profile.common.navigation.NavigationHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class OtherViewModelTest {

    @Test
    fun `rate the app opens the app's page in the store`() {
        // The activity must be running because the started intent is read from its shadow.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication() as TravelApp

        // A fresh NavigationHolder is enough here because this action goes through the app router.
        OtherViewModel(OtherRouter(app.appRouter, NavigationHolder())).onRateAppClicked()

        // The data is a market details url with the activity's package name as its id.
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
    }
}
