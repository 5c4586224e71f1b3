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
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.documents.view.DocumentsFragment
import ru.cyvatix.ui.activity.MainActivity

/** The all-documents screen: the user's documents, each opening its form, and a new one. */
@RunWith(RobolectricTestRunner::class)
class DocumentsFragmentTest {

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun document(type: PersonalInfo.DocumentType, name: String, number: String) = PersonalInfo().apply {
        documentType = type
        firstName = name
        lastName = "Petrov"
        documentNumber = number
    }

    @Test
    fun `the list shows the saved documents, a tap opens one's form and the button an empty one`() {
        val repository = AppComponent.get().documentsRepository()
        repository.saveDocuments("", listOf(
            document(PersonalInfo.DocumentType.TRAVEL_PASSPORT, "Ivan", "701234567"),
            document(PersonalInfo.DocumentType.BIRTH_CERTIFICATE, "Petr", "IVМЮ123456"),
        )).blockingAwait()
        val ids = repository.loadDocuments("").blockingGet().map { it.id }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DocumentsFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.documentsList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Ivan Petrov 701234567", "Petr Petrov IVМЮ123456"), rows.map { it.findViewById<TextView>(R.id.tvDocument).text.toString() })
        assertEquals(listOf("International passport", "Birth certificate"), rows.map { it.findViewById<TextView>(R.id.document_type).text.toString() })

        rows[1].performClick()
        assertEquals(ids[1], shadowOf(activity).nextStartedActivity.getIntExtra("document_id", 0))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.btnCreateDocument).performClick()
        ShadowLooper.idleMainLooper()
        val created = shadowOf(activity).nextStartedActivity
        assertEquals(DocumentCreationActivity::class.java.name, created.component!!.className)
        assertEquals(DocumentCreationActivity.NEW_DOCUMENT_ID, created.getIntExtra("document_id", 0))
    }
}
