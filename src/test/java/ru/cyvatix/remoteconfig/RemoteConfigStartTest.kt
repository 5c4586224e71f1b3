/*
 * Checks that starting the application leads FirebaseRemoteConfig to report itself initialized
 * within five seconds.
 */
package ru.cyvatix.remoteconfig

import cyvatix.common.remoteconfig.firebase.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteConfigStartTest {

    @Test
    fun `the app's start fetches and activates the Firebase remote config`() {
        // Getting the application runs its start-up under Robolectric; the returned value is
        // unused.
        RuntimeEnvironment.getApplication()

        // blockingAwait returns false on timeout, which fails the assertion instead of hanging.
        assertTrue(FirebaseRemoteConfig.observeInitialized().blockingAwait(5, TimeUnit.SECONDS))
    }
}
