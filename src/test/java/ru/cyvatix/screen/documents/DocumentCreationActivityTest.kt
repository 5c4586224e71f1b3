/*
 * Drives DocumentCreationActivity the way the app starts it. MainActivity calls create(), and the
 * intent Robolectric records is used to build the form. Rx io and main-thread schedulers are
 * swapped for trampoline so loads and saves finish on the test thread before each assertion. Local
 * documents are wiped before every test. The helpers type text, tap views with the clock moved on,
 * and pick rows from the newest dialog. The tests cover: saving a new document, the Russian
 * country list, field-by-field validation, editing and deleting a stored document, and copying a
 * signed-in user's new document to the account on a StubServer.
 */
package ru.cyvatix.screen.documents

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import com.landafen.stubserver.StubServer
import okhttp3.OkHttpClient
import ru.cyvatix.api.profile.ProfileServiceFactory
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.base.R
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.AppComponent
import ru.cyvatix.ui.activity.MainActivity

/** The passenger document form, opened the way the profile opens it (DocumentCreationActivity.create). */
@RunWith(RobolectricTestRunner::class)
class DocumentCreationActivityTest {

    /**
     * One repository from the app graph serves both the setup and saved(), so both see the same
     * stored documents.
     */
    private val repository = AppComponent.get().documentsRepository()

    @Before
    fun setUp() {
        // Trampoline runs scheduled work at once on the calling thread, so a save triggered by a
        // click has finished when performClick returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Clears the documents stored under the same key that saved() reads, so every test starts
        // with none.
        repository.saveDocuments("", emptyList()).blockingAwait()
    }

    @After
    fun tearDown() {
        // Restores the default schedulers so other test classes are not left on trampoline.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Robolectric records rather than launches the activity that create() starts, so
     * nextStartedActivity hands back that intent to build the form with the same extras.
     */
    private fun open(documentId: Int): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        DocumentCreationActivity.create(main, documentId)
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(DocumentCreationActivity::class.java, intent).setup().get()
        // Idling runs work the form posted while starting, such as filling in a stored document.
        idle()
        return activity
    }

    private fun idle() = ShadowLooper.idleMainLooper()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.tap(id: Int) {
        // Every tap first moves the system clock on by a second, so no two clicks in a test happen
        // at the same instant.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        findViewById<View>(id).performClick()
        idle()
    }

    /** Taps the row of the picker dialog now shown whose text is [text]. */
    private fun pick(text: String) {
        // single() fails the test unless the newest dialog holds exactly one RecyclerView.
        val list = ShadowDialog.getLatestDialog().window!!.decorView.findViewsOfType<RecyclerView>().single()
        // RecyclerView creates row views only during layout, so the list is given a 40000 px
        // height to lay out and bind rows far down a long country list too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 40000)
        // first() throws if no laid-out row has a TextView whose text equals the wanted one.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { row -> row.findViewsOfType<TextView>().any { it.text == text } }
        row.performClick()
        idle()
    }

    /**
     * reified keeps T at runtime so filterIsInstance can keep only views of that type.
     */
    private inline fun <reified T : View> View.findViewsOfType(): List<T> = allViews().filterIsInstance<T>()

    /**
     * Walks the tree depth-first, listing the view itself before its descendants.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()

    private fun saved(): List<PersonalInfo> = repository.loadDocuments("").blockingGet()

    @Test
    fun `a new document is filled in, saved on the device and the form closes`() {
        // NEW_DOCUMENT_ID opens an empty form, on which the remove button is hidden.
        val form = open(DocumentCreationActivity.NEW_DOCUMENT_ID)
        assertEquals(View.GONE, form.findViewById<View>(R.id.btnRemove).visibility)

        form.type(R.id.etFirstName, "Anna")
        assertEquals(R.id.btnFemale, form.findViewById<RadioGroup>(R.id.genderPicker).checkedRadioButtonId) // told by the name
        form.type(R.id.etLastName, "Orlova")
        form.type(R.id.etBirthday, "01.02.1990")
        form.tap(R.id.etNationality)
        pick("Germany")
        // The document type follows the picked nationality: Germany gives "Travel document" here,
        // and Russia gives "International passport" in the tests below.
        assertEquals("Travel document", form.findViewById<EditText>(R.id.etDocumentType).text.toString())
        form.type(R.id.etDocumentNumber, "C01X00T47")
        form.type(R.id.etDocumentDate, "01.01.2035")
        form.tap(R.id.btnSave)

        // single() also proves the save added exactly one document.
        val document = saved().single()
        assertEquals(PersonalInfo.DocumentType.TRAVEL_DOCUMENT, document.documentType)
        // The country code DE comes from the country picked in the dialog, not from any typed
        // text.
        assertEquals(listOf("Anna", "Orlova", "01.02.1990", "C01X00T47", "01.01.2035", "DE"),
            listOf(document.firstName, document.lastName, document.birthday, document.documentNumber, document.expirationDate, document.countryCode))
        assertEquals(PersonalInfo.Sex.FEMALE, document.sex)
        // isFinishing shows the form called finish after a successful save.
        assertTrue(form.isFinishing)
    }

    @Test
    @Config(qualifiers = "ru")
    fun `any ISO 3166 country can be picked as the nationality, in Russian too`() {
        val form = open(DocumentCreationActivity.NEW_DOCUMENT_ID)
        form.tap(R.id.etNationality)
        pick("Испания")
        assertEquals("Испания", form.findViewById<EditText>(R.id.etNationality).text.toString())
    }

    @Test
    fun `a form with missing or wrong fields is refused field by field and nothing is saved`() {
        val form = open(DocumentCreationActivity.NEW_DOCUMENT_ID)
        form.tap(R.id.etNationality)
        pick("Russia")
        assertEquals("International passport", form.findViewById<EditText>(R.id.etDocumentType).text.toString())
        form.type(R.id.etFirstName, "Анна") // an international passport is written in Latin letters
        // 31.02 is not a real date, so the birthday must be refused even though its format is
        // right.
        form.type(R.id.etBirthday, "31.02.1990")
        form.type(R.id.etDocumentNumber, "12345") // it has 9 digits
        form.type(R.id.etDocumentDate, "01.01.2035")
        form.tap(R.id.btnSave)

        // The field's resource name is the assertion message, so a failure says which field lacked
        // an error; the last name is never typed and must be flagged as well.
        for (field in listOf(R.id.etFirstName, R.id.etLastName, R.id.etBirthday, R.id.etDocumentNumber)) {
            assertNotNull(form.resources.getResourceEntryName(field), form.findViewById<EditText>(field).error)
        }
        // A well-formed future expiry date gets no error, so errors are set per field rather than
        // on every field.
        assertNull(form.findViewById<EditText>(R.id.etDocumentDate).error)
        assertEquals(emptyList<PersonalInfo>(), saved())
        assertFalse(form.isFinishing)
    }

    @Test
    fun `a saved document is shown, edited under its id, and removed once the user confirms`() {
        // addDocument returns the stored document, whose id is the one the form must edit under.
        val id = repository.addDocument("", PersonalInfo().apply {
            documentType = PersonalInfo.DocumentType.TRAVEL_PASSPORT
            documentNumber = "701234567"
            firstName = "Ivan"
            lastName = "Petrov"
            birthday = "05.06.1985"
            expirationDate = "01.01.2031"
            sex = PersonalInfo.Sex.MALE
            countryName = "Russia"
            countryCode = "RU"
        }).blockingGet().id

        val edit = open(id)
        assertEquals("Ivan", edit.findViewById<EditText>(R.id.etFirstName).text.toString())
        assertEquals("International passport", edit.findViewById<EditText>(R.id.etDocumentType).text.toString())
        edit.type(R.id.etDocumentNumber, "709999999")
        edit.tap(R.id.btnSave)
        // Comparing id-and-number pairs proves the edit replaced the stored document instead of
        // adding a second one.
        assertEquals(listOf(id to "709999999"), saved().map { it.id to it.documentNumber })
        assertEquals(PersonalInfo.Sex.MALE, saved().single().sex)
        assertTrue(edit.isFinishing)

        val remove = open(id)
        assertEquals(View.VISIBLE, remove.findViewById<View>(R.id.btnRemove).visibility)
        // Tapping remove only shows a confirmation; nothing is deleted until the positive button
        // is clicked.
        remove.tap(R.id.btnRemove)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Delete this document?", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        // The clock is moved on again so the dialog's click is not at the same instant as the
        // remove tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        dialog.findViewById<View>(R.id.btnPositive).performClick()
        idle()
        assertEquals(emptyList<PersonalInfo>(), saved())
        assertTrue(remove.isFinishing)
    }

    @Test
    fun `a signed-in user's new document is kept on the account too`() {
        val server = StubServer().start()
        val profileStorage = ProfileStorage(AppComponent.get().sharedPreferences())
        try {
            // Redirects the account's documents endpoint to this test's own StubServer.
            MockHostParams.hostsMap = mapOf("account.flights-app.example/v1/profile/{user}/documents" to server.url.removePrefix("http://").trimEnd('/'))
            MockHostParams.shouldMockHost = true
            // Storing a profile with id "42" is what makes the form treat the user as signed in.
            profileStorage.saveProfile(Profile("42", isFirstLogin = false), "VK")
            val form = open(DocumentCreationActivity.NEW_DOCUMENT_ID)
            form.type(R.id.etFirstName, "Ivan")
            form.type(R.id.etLastName, "Petrov")
            form.type(R.id.etBirthday, "05.06.1985")
            form.tap(R.id.etNationality)
            pick("Russia")
            form.type(R.id.etDocumentNumber, "701234567")
            form.type(R.id.etDocumentDate, "01.01.2035")
            form.tap(R.id.btnSave)

            // The account is read back straight from the stub through a separate
            // ProfileRepository, so the check does not rely on the form.
            val account = ProfileRepository(ProfileServiceFactory.getService(OkHttpClient(), server.url)).loadDocuments("42").blockingGet()
            assertEquals(listOf(PersonalInfo.DocumentType.TRAVEL_PASSPORT to "701234567"), account.map { it.documentType to it.documentNumber })
            assertTrue(form.isFinishing)
        } finally {
            // The finally block runs even when an assertion fails, restoring an empty profile,
            // turning redirection off and stopping the server.
            profileStorage.saveProfile(Profile(), "")
            MockHostParams.shouldMockHost = false
            server.stop()
        }
    }
}
