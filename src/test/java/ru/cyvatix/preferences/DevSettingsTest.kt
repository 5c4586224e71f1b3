/*
 * Checks DevSettings on the Robolectric application. Persistent instances share values through
 * storage, while non-persistent ones keep them in memory only. ObservableBundleDelegate reports
 * written keys and falls back to defaults on a type mismatch.
 */
package ru.cyvatix.preferences

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DevSettingsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun `preference-backed settings outlive the instance only when persistent, in-memory ones never`() {
        DevSettings(app, persistent = true).apply {
            showBodyInNetworkLogs.set(true)
            customSearchHost.set("http://127.0.0.1:1/")
        }
        DevSettings(app, persistent = true).apply {
            assertTrue(showBodyInNetworkLogs.get())
            // The host was written, but a new persistent instance reads it empty, unlike the
            // boolean, so it is not kept across instances.
            assertEquals("", customSearchHost.get())
        }
        // A non-persistent instance does not see the stored true, and its own write never reaches
        // the persistent instance checked below.
        DevSettings(app, persistent = false).apply {
            assertFalse(showBodyInNetworkLogs.get())
            showCharterWarningForEveryTicket.set(true)
            assertTrue(showCharterWarningForEveryTicket.get())
        }
        assertFalse(DevSettings(app, persistent = true).showCharterWarningForEveryTicket.get())
    }

    @Test
    fun `the bundle delegate reports each written key and gives the default for a value of another type`() {
        val delegate = ObservableBundleDelegate()
        // Subscribes before writing, so both key changes are recorded in order.
        val keys = delegate.keyChanges().test()
        delegate.putString("host", "a")
        delegate.putBoolean("flag", true)
        assertEquals(listOf("host", "flag"), keys.values())
        assertEquals("a", delegate.getString("host", ""))
        // Reading a string key as an int returns the given default instead of failing.
        assertEquals(7, delegate.getInt("host", 7))
    }
}
