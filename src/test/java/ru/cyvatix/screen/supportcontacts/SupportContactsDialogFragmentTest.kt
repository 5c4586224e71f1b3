/*
 * Shows SupportContactsDialogFragment over a bare FragmentActivity with two contacts. It checks
 * that rows follow the list's order, that each title comes from a string resource, and that a tap
 * starts the row's intent and removes the dialog. The main looper is idled after showing and after
 * the tap, so the fragment transaction and the dismissal take effect before the checks.
 */
package ru.cyvatix.screen.supportcontacts

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.base.R

/** The support contacts dialog shows one row per contact; a tap opens that contact and closes it. */
@RunWith(RobolectricTestRunner::class)
class SupportContactsDialogFragmentTest {

    @Test
    fun `each contact is a row and tapping one starts its intent`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vk = Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.example/support"))
        val dialog = SupportContactsDialogFragment.create(
            listOf(PresentationSupportContact.Email(intent = Intent(Intent.ACTION_SENDTO)), PresentationSupportContact.VK(intent = vk))
        )
        dialog.show(activity.supportFragmentManager, "contacts")
        ShadowLooper.idleMainLooper()

        val rows = dialog.requireView().findViewById<LinearLayout>(R.id.contactsContainer)
        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf(activity.getString(R.string.app_rate_write_letter), activity.getString(R.string.vkontakte)), titles)

        // Row 1 is the VK contact.
        rows.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(vk, shadowOf(activity).nextStartedActivity)
        // The dialog is looked up by the tag it was shown with, and null means it has been
        // dismissed.
        assertNull(activity.supportFragmentManager.findFragmentByTag("contacts"))
    }
}
