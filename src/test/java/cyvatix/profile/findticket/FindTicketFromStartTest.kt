/*
 * Drives the whole find-ticket guide through the real MainActivity under Robolectric, against a
 * local StubServer whose responses supply the sellers and bookings and which records each support
 * appeal. setUp forces a Russian locale and makes the RxJava io scheduler run each task on a new
 * thread and wait for it. It also stores the device token in shared preferences and points the
 * mocked find-ticket host at the server; tearDown undoes each of these. Every test starts through
 * supportRow, which builds a new activity and scrolls to the support block. From there click taps
 * a shown view by its exact text and idles the main looper, so posted UI work lands before the
 * next assertion.
 */
package cyvatix.profile.findticket

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landafen.stubserver.StubServer
import cyvatix.profile.ProfileFeatureComponent
import cyvatix.profile.R
import cyvatix.profile.findticket.ui.FindTicketFeatureFragment
import cyvatix.profile.flightsbookinginfo.data.FlightsBookingInfoRepositoryImpl
import cyvatix.profile.flightsbookinginfo.domain.model.FlightsBookingInfoItem
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.LocalDateTime
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.ui.activity.MainActivity

/**
 * The find-ticket guide from the Info tab's support block, against the stand-in server's sellers
 * (findticket.json) and this device's bookings with them (bookingsinfo.json, token stub-device-1).
 */
@RunWith(RobolectricTestRunner::class)
class FindTicketFromStartTest {

    /**
     * Port 0 lets the system choose a free port; setUp reads the chosen address back from
     * server.url.
     */
    private val server = StubServer(port = 0).start()
    /**
     * The default locale is process-wide, so it is saved here for tearDown to restore after setUp
     * changes it.
     */
    private val defaultLocale = Locale.getDefault()
    /**
     * Reassigned on every supportRow call, so the helpers act on the newest activity; reading it
     * before the first supportRow throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // The guide is offered in Russia only.
        Locale.setDefault(Locale("ru", "RU"))
        // Background work runs at once, but off the main thread (Room refuses the main thread).
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { task -> thread { task.run() }.join() } }
        // The appeal assertions later expect this same token, so it must be stored before the
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("device_data", 0).edit()
            .putString("user_identification_token", "stub-device-1").commit()
        MockHostParams.hostsMap = mapOf("find-ticket.flights-app.example/v1/find_ticket/{route}" to server.url.removePrefix("http://").trimEnd('/'))
        MockHostParams.shouldMockHost = true
    }

    @After
    fun tearDown() {
        server.stop()
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        // Drops the io scheduler handler installed in setUp, so later tests get the normal
        // schedulers.
        RxJavaPlugins.reset()
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun `the support block's row guides to the seller's instruction for the last booking's e-mail, then to support`() {
        // A flight booked in the app earlier, with this e-mail.
        FlightsBookingInfoRepositoryImpl(ProfileFeatureComponent.get().sharedPreferences)
            .addInfo(FlightsBookingInfoItem("stub-device-1", "ann@example.com", LocalDateTime.now().minusDays(2))).blockingAwait()
        openGuide()
        // The guide shows as an overlay in the app router rather than as a separate activity.
        assertTrue(activity.appRouter.currentOverlay() is FindTicketFeatureFragment)
        assertEquals("Step 1 of 3" to "Have you checked your mail, spam folder included?", step())

        // A booking is saved in the app, so the next question offers that booking's e-mail for
        // confirmation; the third test, which has no booking, is asked about the e-mail's accuracy
        // instead.
        click("Checked, got nothing")
        assertEquals("Step 1 of 3" to "Is this your email?", step())
        assertEquals("ann@example.com", text(R.id.findTicketDetailView))
        click("Yes, it is mine")
        assertEquals("Step 2 of 3" to "Do you know who sold you the ticket?", step())

        click("I know the seller")
        assertEquals("Step 2 of 3" to "Choose the seller", step())
        // The seller list stays empty until a query is typed.
        assertEquals(emptyList<String>(), sellers())
        activity.findViewById<EditText>(R.id.chooseSellerQueryInput).setText("sky")
        // Idling lets the filtered result for the query reach the list.
        idle()
        assertEquals(listOf("Skyfare Tickets"), sellers())
        // Next stays disabled until a seller is picked.
        assertTrue(!activity.findViewById<View>(R.id.chooseSellerNextButton).isEnabled)
        click("Skyfare Tickets")
        click("Next")

        // One paid booking with Skyfare, which needs no account: its order number comes first.
        assertEquals("Step 3 of 3", text(R.id.findTicketStepTitleView))
        assertEquals("Seller: Skyfare Tickets", text(R.id.instructionSellerView))
        assertEquals("Your order number: SF-100231", text(R.id.instructionOrderNumberView))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.instructionEmailMistakeView).visibility)
        // All instruction texts render in one view, with each text after the first on its own
        // bulleted line.
        assertEquals("Find the letter from Skyfare with your order number\n• Check the spam folder", text(R.id.instructionTextsView))
        assertEquals(
            listOf("https://skyfare.example", "support@skyfare.example", "+1 555 0101 · 24/7"),
            activity.findViewById<LinearLayout>(R.id.instructionContactsContainer).texts(),
        )
        // Tapping the website contact fires an ACTION_VIEW intent, which the shadow records in its
        // started-activity queue instead of launching.
        click("https://skyfare.example")
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://skyfare.example", browser.action to browser.dataString)

        click("I still can't find the ticket")
        assertEquals("Write to support", text(R.id.findTicketQuestionView))
        activity.findViewById<EditText>(R.id.contactSupportCommentInput).setText("No letter from Skyfare")
        // The comment typed above is sent as the appeal's comment.
        click("Send")

        // Sending closes the overlay and posts the appeal; single fails if the server recorded
        // none or more than one.
        assertNull(activity.appRouter.currentOverlay())
        val appeal = server.appeals.single()
        assertEquals("No letter from Skyfare" to "stub-device-1", appeal.comment to appeal.token)
        // Log lines are matched by their endings because each line holds more before the step's
        // text; the Send step must be the last line.
        assertTrue(appeal.log.toString(), appeal.log.any { it.endsWith(" ann@example.com") })
        assertTrue(appeal.log.toString(), appeal.log.any { it.endsWith("Instruction | Seller: Skyfare Tickets") })
        assertTrue(appeal.log.toString(), appeal.log.last().endsWith(" Send"))
        // While the appeal is processed, the support block offers the guide no more.
        assertEquals(View.GONE, supportRow().visibility)
    }

    @Test
    fun `the last instruction opens again when the guide is reopened, and another question starts over`() {
        openGuide()
        // A typo in the e-mail is an e-mail mistake, which a seller with no account must be told.
        click("I may have made a typo in the email")
        // When the seller is not known, every seller is listed at once, with no search step.
        click("I don't remember")
        assertEquals("Which of these sellers could it be?", text(R.id.findTicketQuestionView))
        assertEquals(listOf("Skyfare Tickets", "Orbitrip", "Aerobilet Express"), sellers())
        click("Skyfare Tickets")
        click("Next")
        // The e-mail mistake picked earlier shows here, while in the first test it stayed GONE.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.instructionEmailMistakeView).visibility)
        // Close dismisses the overlay, but the instruction stays saved.
        click("Close")
        assertNull(activity.appRouter.currentOverlay())

        // Tapping the row again in the same activity opens the saved instruction directly, not the
        // first question.
        activity.findViewById<View>(R.id.supportFindTicketView).performClick()
        idle()
        assertEquals("Seller: Skyfare Tickets", text(R.id.instructionSellerView))
        assertEquals("Your order number: SF-100231", text(R.id.instructionOrderNumberView))

        // Leaving the saved instruction restarts the guide at its first question.
        click("I have another question")
        assertEquals("Step 1 of 3" to "Have you checked your mail, spam folder included?", step())
    }

    @Test
    fun `bought from the app, the warning lists every seller, and one with no paid booking sends to support`() {
        openGuide()
        click("Checked, got nothing")
        // No booking made in the app: the e-mail's accuracy is asked.
        assertEquals("Is the email you gave correct?", text(R.id.findTicketQuestionView))
        click("The email is correct")
        // The label is built from the app_name resource, so the check does not depend on the app's
        // name.
        click("I bought it from ${activity.getString(R.string.app_name)}")
        assertEquals(
            "${activity.getString(R.string.app_name)} does not sell tickets itself",
            activity.findViewById<TextView>(R.id.sellerWarningTitleView).text.toString(),
        )
        click("Choose the seller")
        // The warning view is removed from the hierarchy, so findViewById returns null.
        assertNull(activity.findViewById<View>(R.id.sellerWarningTitleView))
        assertEquals("Which of these sellers could it be?", text(R.id.findTicketQuestionView))

        // Per the test's name, this seller has no paid booking for the token, so choosing it ends
        // at the support form.
        click("Aerobilet Express")
        click("Next")
        assertEquals("Write to support", text(R.id.findTicketQuestionView))
    }

    /**
     * Fails at once if the support block hides the row, and opens the guide on a newly built
     * activity otherwise.
     */
    private fun openGuide() {
        val row = supportRow()
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        idle()
    }

    /** The find-ticket row of the support block, in the Info tab of a newly started app. */
    private fun supportRow(): View {
        // setup() takes the activity through create, start, resume and visible, so each call
        // starts the app afresh.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Switches to the Info tab by item id; the idle that follows lets the fragment transaction
        // and list binding run.
        activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_appinfo_tab
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.profileHomeList)
        // The RecyclerView creates views only for bound rows, so it must scroll to the support
        // block before the row can be found.
        list.scrollToPosition(SUPPORT_BLOCK)
        idle()
        return list.findViewById(R.id.supportFindTicketView)
    }

    /**
     * Runs every task queued on the main looper, including work posted by io tasks that have
     * already finished on their own threads.
     */
    private fun idle() = ShadowLooper.idleMainLooper()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun step() = text(R.id.findTicketStepTitleView) to text(R.id.findTicketQuestionView)

    private fun sellers() = activity.findViewById<LinearLayout>(R.id.chooseSellerListContainer).texts()

    /**
     * Assumes every child is a TextView; any other child throws ClassCastException.
     */
    private fun ViewGroup.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    /** Taps the shown view with [label] (a button or a row) in the overlays and the bottom sheet. */
    private fun click(label: String) {
        val views = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches case-insensitive substrings, so the exact label and
        // visibility are filtered next.
        activity.window.decorView.findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT)
        // single throws unless exactly one shown view has exactly this label, so labels must be
        // unique on screen.
        val view = views.single { (it as TextView).text.toString() == label && it.isShown }
        view.performClick()
        idle()
    }

    private companion object {
        /**
         * Adapter position of the support block in the Info tab's list.
         */
        const val SUPPORT_BLOCK = 2
    }
}
