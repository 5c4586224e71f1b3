/*
 * Checks OpenContactDelegate against Robolectric's package manager. When no activity matches the
 * intent, callPhone and sendEmail start nothing and show a toast with a string resource. Once a
 * dialer activity filtering ACTION_DIAL with tel data is registered, callPhone must start a dial
 * intent for the number.
 */
package cyvatix.profile.common

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.calbelor.core.email.composer.FeedbackEmailComposerImpl
import cyvatix.profile.common.navigation.OpenContactDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OpenContactDelegateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val delegate = OpenContactDelegate(FeedbackEmailComposerImpl(app, "token"))

    @Test
    fun `a phone opens in the dialer when there is one, otherwise a toast tells so`() {
        // No dialer is registered yet, so nothing may start and the no-call toast must show.
        delegate.callPhone(app, "+100")
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(R.string.no_call_app), ShadowToast.getTextOfLatestToast())

        // The second call goes through a real Activity, and the started intent is read from that
        // activity's shadow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialer = ComponentName("dialer.example", "Dialer")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(dialer)
            // The filter needs the DEFAULT category and the tel scheme to match an implicit
            // ACTION_DIAL with a tel URI.
            addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        }
        delegate.callPhone(activity, "+100")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        // The number is used as is: "+100" becomes "tel:+100".
        assertEquals("tel:+100", started.dataString)
    }

    @Test
    fun `an email without a mail app shows a toast`() {
        delegate.sendEmail(app, subject = "Ticket")

        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(R.string.no_mail_app), ShadowToast.getTextOfLatestToast())
    }
}
