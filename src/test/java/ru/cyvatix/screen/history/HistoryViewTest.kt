/*
 * Drives the history page against the repository taken from the app graph. Rows are saved straight
 * into storage, the page is built inside a real activity and laid out at a fixed size, and its
 * list and empty view are then inspected. Rx I/O and main-thread work is made synchronous, so each
 * save, reload and clear has finished before the next line runs.
 */
package ru.cyvatix.screen.history

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.history.HistoryItemDbModel
import ru.cyvatix.di.AppComponent
import ru.cyvatix.ottoevents.search.HistoryItemAddedEvent
import ru.cyvatix.screen.history.view.HistoryView

/** The search form's history page over the app's search history. */
@RunWith(RobolectricTestRunner::class)
class HistoryViewTest {

    /**
     * This is the repository from the app graph that the page itself reads, so rows stored here
     * appear on the page.
     */
    private val repository = AppComponent.get().historyRepository()

    @Before
    fun setUp() {
        // Trampoline schedulers run I/O and main-thread Rx work at once on the calling thread, so
        // blockingGet and the page's reloads complete before the next statement. tearDown resets
        // both, so later tests get their normal schedulers.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Each row is stored with passengers 2, 1, 0, class "C" and 25_000 in fixed positions. The
     * route and dates strings hold one entry per segment, separated by commas. The time orders the
     * rows, and the first test shows that higher times come first.
     */
    private fun save(hash: String, route: String, dates: String, time: Long) {
        repository.addItemToHistory(
            HistoryItemDbModel(hash, route, dates, 2, 1, 0, "C", 25_000, time)
        ).blockingGet()
    }

    /**
     * Builds a themed HistoryView inside a fully set-up activity, assigns the callback before the
     * view is shown, and lays it out so its list has rows to inspect.
     */
    private fun showPage(callback: HistoryView.Callback? = null): HistoryView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = HistoryView(ContextThemeWrapper(activity, R.style.AppTheme)).apply { this.callback = callback }
        activity.setContentView(view)
        layout(view)
        return view
    }

    /**
     * Idling first runs any adapter updates posted to the main looper. Measuring and laying out at
     * exactly 1080 by 1920 then makes the RecyclerView create its view holders. Without this,
     * findViewHolderForAdapterPosition would return null.
     */
    private fun layout(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun HistoryView.list(): RecyclerView = findViewById(R.id.recyclerView)
    private fun HistoryView.empty(): View = findViewById(R.id.emptyView)

    @Test
    fun `a new search shows up on the page, the latest first, and a tap hands its search to the callback`() {
        save("old", "MOW-LED,LED-MOW", "2027-02-01,2027-02-10", 1_000)
        var tapped: SearchParams? = null
        val view = showPage(object : HistoryView.Callback {
            override fun onHistoryItemClicked(searchParams: SearchParams) { tapped = searchParams }
        })
        assertEquals(2, view.list().adapter!!.itemCount) // the saved search and the clear button

        save("new", "LED-AER", "2027-03-05", 2_000)
        // Posting this event on the app's bus makes the page reload from the repository. Without
        // the event, the new row would not reach the list.
        BusProvider.getInstance().post(HistoryItemAddedEvent())
        layout(view)

        val list = view.list()
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(list.isShown && !view.empty().isShown)
        // Position 0 holds the later save, time 2_000 against 1_000. Its "LED-AER" route is shown
        // with a spaced en dash.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("LED – AER", first.findViewById<TextView>(R.id.directions).text.toString())
        first.performClick()
        val params = tapped!!
        // The stored route and date come back as a single segment. The three stored numbers become
        // adults, children and infants, and the source is set to "history".
        assertEquals(listOf("LED" to "AER"), params.segments.map { it.origin to it.destination })
        assertEquals("2027-03-05", params.segments.single().date)
        assertEquals(listOf(2, 1, 0), params.passengers.let { listOf(it.adults, it.children, it.infants) })
        assertEquals("C", params.tripClass)
        assertEquals("history", params.source)
    }

    @Test
    fun `clearing the history empties the page and the stored history`() {
        save("one", "MOW-LED", "2027-02-01", 1_000)
        val view = showPage()

        // With one saved row the clear button is the last item, at position 1.
        view.list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.clearHistoryButton).performClick()
        layout(view)

        assertTrue(view.empty().isShown)
        // After clearing, the adapter holds no rows at all, not even the button, and the stored
        // history is emptied as well.
        assertEquals(0, view.list().adapter!!.itemCount)
        assertTrue(repository.getHistory().blockingGet().isEmpty())
    }
}
