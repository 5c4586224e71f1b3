/*
 * Checks that NetworkErrorStringComposer resolves a string resource through the app's device data
 * provider, and that its static form returns an empty string without a context.
 */
package ru.cyvatix.network

import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent

@RunWith(RobolectricTestRunner::class)
class NetworkErrorStringComposerTest {

    @Test
    fun `the message is the app's string, and empty without a context`() {
        val composer = NetworkErrorStringComposer(AppComponent.get().deviceDataProvider())
        // The IOException does not alter the text: the app_name string comes back unchanged.
        assertEquals("Landafen", composer.getErrorMessage(R.string.app_name, IOException()))
        assertEquals("", NetworkErrorStringComposer.getErrorMessage(null, R.string.app_name, null))
    }
}
