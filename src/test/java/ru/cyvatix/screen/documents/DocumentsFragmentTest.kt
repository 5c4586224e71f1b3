/*
 * Checks the all-documents screen for a signed-in user. Two documents for user "42" are uploaded
 * to a StubServer that the account host is redirected to, and that profile is stored locally.
 * MainActivity is then opened, and the test switches to the info tab and taps "all documents".
 * After laying out the list by hand, the test checks each row's text and type label. It also
 * checks that tapping the second row starts an activity carrying that document's local id, and
 * that the create button starts DocumentCreationActivity with NEW_DOCUMENT_ID. Trampoline
 * schedulers make every load finish before the next step.
 */
package ru.cyvatix.screen.documents

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import com.landafen.stubserver.StubServer
import okhttp3.OkHttpClient
import ru.cyvatix.api.profile.ProfileServiceFactory
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.base.R
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.AppComponent
import ru.cyvatix.ui.activity.MainActivity

/** The all-documents screen (DocumentsFragment, the profile's allDocumentsFragment): the user's documents, each opening its form, and a new one. */
@RunWith(RobolectricTestRunner::class)
class DocumentsFragmentTest {

    @Before
    fun setUp() {
        // Trampoline runs io and main-thread work immediately, so loads finish within each click
        // or idle.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Restores the default schedulers for other test classes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Builds a minimal document; the last name is always Petrov, so rows differ only by first
     * name, type and number.
     */
    private fun document(type: PersonalInfo.DocumentType, name: String, number: String) = PersonalInfo().apply {
        documentType = type
        firstName = name
        lastName = "Petrov"
        documentNumber = number
    }

    @Test
    fun `from the Info tab, a signed-in user's all documents, where a tap opens one's form and the button an empty one`() {
        val server = StubServer().start()
        val profileStorage = ProfileStorage(AppComponent.get().sharedPreferences())
        try {
            MockHostParams.hostsMap = mapOf("account.flights-app.example/v1/profile/{user}/documents" to server.url.removePrefix("http://").trimEnd('/'))
            MockHostParams.shouldMockHost = true
            // The documents are uploaded before the activity exists, so the screen finds them when
            // it loads the account.
            ProfileRepository(ProfileServiceFactory.getService(OkHttpClient(), server.url)).saveDocuments("42", listOf(
                document(PersonalInfo.DocumentType.TRAVEL_PASSPORT, "Ivan", "701234567"),
                document(PersonalInfo.DocumentType.BIRTH_CERTIFICATE, "Petr", "IVМЮ123456"),
            )).blockingAwait()
            profileStorage.saveProfile(Profile("42", isFirstLogin = false), "VK")
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Setting selectedItemId switches the tab the same way a tap on the bar would.
            activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_appinfo_tab
            ShadowLooper.idleMainLooper()
            activity.findViewById<View>(R.id.profileHomeAllDocuments).performClick()
            ShadowLooper.idleMainLooper()

            val list = activity.findViewById<RecyclerView>(R.id.documentsList)
            // RecyclerView creates rows only when laid out; 1080 × 1920 px is tall enough for both
            // rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            // Each row's text is first name, last name and number joined by spaces, in the order
            // the documents were uploaded.
            assertEquals(listOf("Ivan Petrov 701234567", "Petr Petrov IVМЮ123456"), rows.map { it.findViewById<TextView>(R.id.tvDocument).text.toString() })
            assertEquals(listOf("International passport", "Birth certificate"), rows.map { it.findViewById<TextView>(R.id.document_type).text.toString() })

            rows[1].performClick()
            // Index 1 of the documents loaded for "42" must be the document behind the second row,
            // so the list order matches the stored order.
            val petr = AppComponent.get().documentsRepository().loadDocuments("42").blockingGet()[1]
            // getIntExtra returns 0 when the extra is missing, which fails the comparison.
            assertEquals(petr.id, shadowOf(activity).nextStartedActivity.getIntExtra("document_id", 0))
            // The clock moves on a second before the next click, as in the other screen tests.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            activity.findViewById<View>(R.id.btnCreateDocument).performClick()
            ShadowLooper.idleMainLooper()
            val created = shadowOf(activity).nextStartedActivity
            // The started intent's component names the activity class it opens.
            assertEquals(DocumentCreationActivity::class.java.name, created.component!!.className)
            assertEquals(DocumentCreationActivity.NEW_DOCUMENT_ID, created.getIntExtra("document_id", 0))
        } finally {
            // The finally block runs on failure too, restoring an empty profile, turning
            // redirection off and stopping the server.
            profileStorage.saveProfile(Profile(), "")
            MockHostParams.shouldMockHost = false
            server.stop()
        }
    }
}
