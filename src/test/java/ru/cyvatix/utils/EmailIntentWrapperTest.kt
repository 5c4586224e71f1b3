/*
 * Checks the feedback mails that EmailIntentWrapper builds from the app graph's device and build
 * data, plus a profile store and identification prefs on a test SharedPreferences file. With
 * service info, a chooser wraps the mail. Its address and subject tag follow the default locale's
 * region, and its subject and body carry the kept token. Without service info, the plain mailto
 * intent keeps the subject and has no text extra when the body is null. Each test sets the default
 * locale, and restoreLocale puts back the one read at construction.
 */
package ru.cyvatix.utils

import android.content.Context
import android.content.Intent
import cyvatix.common.locale.LocaleRepository
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.utils.email.EmailIntentWrapper
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class EmailIntentWrapperTest {

    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mail-test", Context.MODE_PRIVATE)
    private val userPrefs = UserIdentificationPrefs(prefs)
    private val wrapper = AppComponent.get().let {
        EmailIntentWrapper(it.deviceDataProvider(), it.appBuildInfo(), ProfileStorage(prefs), userPrefs, LocaleRepository())
    }

    private val savedLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(savedLocale)

    @Test
    fun `a mail with service info carries the region, the kept token and the app details`() {
        Locale.setDefault(Locale("en", "GB"))
        val token = userPrefs.token
        // A second UserIdentificationPrefs over the same file reads the same token, so the token
        // is stored rather than made anew on each read, and the value built into the expected
        // subject and body below stays fixed.
        assertEquals(token, UserIdentificationPrefs(prefs).token)

        val chooser = wrapper.prepareEmailIntent("Send", "Feedback", null, "Hello", true)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertArrayEquals(arrayOf("android@travelapp.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Feedback (GB:ANDROID:$token)", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("Hello\n\n\n"))
        assertTrue(text.contains("\nSupport ID: $token\n"))
        // Besides having no user ID line, the body must also start with the given text followed by
        // three line breaks.
        assertTrue(text.endsWith("\n\n")) // no user signed in: no user ID line
    }

    @Test
    fun `a mail without service info keeps the subject and leaves out an empty body`() {
        Locale.setDefault(Locale("ru", "RU"))

        val mail = wrapper.prepareEmailIntentWithoutChooser("Feedback", null, null, false)

        assertEquals("mailto:", mail.dataString)
        // The ru-RU locale selects a different support address than en-GB does in the first test.
        assertArrayEquals(arrayOf("android@ru.travelapp.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertFalse(mail.hasExtra(Intent.EXTRA_TEXT))
    }
}
