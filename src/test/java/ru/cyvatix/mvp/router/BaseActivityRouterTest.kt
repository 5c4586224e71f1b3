/*
 * Checks that a BaseActivityRouter built over the app's AppRouter sees no activity until
 * MainActivity is set up, and then sees that same instance.
 */
package ru.cyvatix.mvp.router

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.ui.activity.MainActivity

/** A router made from the app graph acts on the activity that the app's one AppRouter has attached. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityRouterTest {

    /**
     * Subclass with no members, used only to construct a BaseActivityRouter.
     */
    private class Router(activityProvider: BaseActivityProvider) : BaseActivityRouter(activityProvider)

    @Test
    fun `a router reaches the main activity once it has started`() {
        val router = Router(BaseActivityProvider(AppComponent.get().appRouter()))
        assertNull(router.activity())

        /**
         * setup() takes the activity through create, start and resume; the router then finds it
         * through the provider, with no reference passed in.
         */
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertSame(activity, router.activity())
    }
}
