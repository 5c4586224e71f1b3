/*
 * Opens the auth screen through AuthRouterImpl on a real MainActivity, then inspects the overlay
 * and the login fragment inside it. idleMainLooper runs the pending fragment transactions, so
 * currentOverlay and the child container are filled before the casts. The referring screen passed
 * to openAuthScreen must reach the login fragment. checkIsAuthorizationScreen must accept that
 * inner LoginFragment and reject the AuthFragment that holds it.
 */
package cyvatix.profile.auth.impl

import cyvatix.profile.auth.api.AuthPrimaryFeature
import cyvatix.profile.auth.impl.ui.AuthFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.base.R
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class AuthRouterImplTest {

    @Test
    fun `the auth overlay opens with the default feature and holds the login screen, the one that counts as authorization`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val router = AuthRouterImpl(activity.appRouter)

        router.openAuthScreen("profile")
        ShadowLooper.idleMainLooper()

        val auth = activity.appRouter.currentOverlay() as AuthFragment
        assertEquals(AuthPrimaryFeature.DEFAULT, auth.feature)
        val login = auth.childFragmentManager.findFragmentById(R.id.authLoginContainer) as LoginFragment
        assertEquals("profile", login.referringScreen)
        assertTrue(router.checkIsAuthorizationScreen(login))
        assertFalse(router.checkIsAuthorizationScreen(auth))
    }
}
