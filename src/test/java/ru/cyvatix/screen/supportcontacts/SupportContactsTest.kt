/*
 * Builds the support contacts through PresentationSupportContactsProvider from the app's
 * resources, then checks which contacts come out and how the dialog lists them inside
 * MainActivity. The contacts come from the social networks repository and the device data, and the
 * e-mail contact's intent comes from FeedbackEmailComposerImpl. The dialog's row titles are
 * compared to each contact's own title resource, in the same order.
 */
package ru.cyvatix.screen.supportcontacts

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.calbelor.core.email.composer.FeedbackEmailComposerImpl
import com.ixdelia.utils.resources.ResourcesStringProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.base.R
import ru.cyvatix.repositories.supportcontacts.SupportContactsInteractor
import ru.cyvatix.repositories.supportcontacts.SupportSocialNetworksRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class SupportContactsTest {

    @Test
    fun `support contacts dialog lists e-mail, and no network whose page is not set`() {
        val app = RuntimeEnvironment.getApplication()
        val provider = PresentationSupportContactsProvider(
            SupportContactsInteractor(SupportSocialNetworksRepository(app.resources), DeviceDataProvider(app)),
            FeedbackEmailComposerImpl(app, "token"),
            ResourcesStringProvider(app.resources)
        )

        // blockingGet waits for the contacts on the test thread.
        val contacts = provider.getContacts().blockingGet()

        // The project's VK and Facebook pages are not known, so their strings are left empty.
        assertEquals(listOf("Email"), contacts.map { it.javaClass.simpleName })
        // The e-mail intent is wrapped in a chooser rather than sent directly.
        assertEquals(Intent.ACTION_CHOOSER, contacts[0].intent.action)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // It is shown with no tag, so the dialog is found by type below and must be the only one.
        SupportContactsDialogFragment.create(contacts).show(activity.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SupportContactsDialogFragment>().single()
        val titles = dialog.requireView().findViewById<LinearLayout>(R.id.contactsContainer).children
            .map { it.findViewById<TextView>(R.id.title).text.toString() }.toList()
        // The titles follow the contact list's order.
        assertEquals(contacts.map { app.getString(it.title) }, titles)
    }
}
