package ru.cyvatix.screen.ticket

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import java.util.concurrent.TimeUnit
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.history.HistoryItemDbModel
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormFragment
import ru.cyvatix.screen.searching.SimpleSearchingFragment
import ru.cyvatix.screen.ticket.presentation.TicketFragment
import ru.cyvatix.ui.activity.MainActivity

/**
 * What the ticket screens' tests from the app's start share: the main screen under Robolectric with the stand-in server,
 * and a search of the Flights tab (from its history page) whose cheapest ticket opens its screen.
 */
abstract class TicketFromStartTestBase {

    protected val server = StubServer(port = 0).start()
    protected val app = AppComponent.get()
    /** The intent the main screen starts with; null starts it as the launcher does. */
    protected open val launchIntent: Intent? = null
    protected val activity by lazy { Robolectric.buildActivity(MainActivity::class.java, launchIntent).setup().get() }

    @After
    fun tearDown() {
        server.stop()
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
    }

    protected fun idle() {
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.executePendingTransactions()
    }

    protected fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    protected fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
    }

    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString().replace('\u00A0', ' ').replace('\u202F', ' ')).filter { it.isNotEmpty() && view.visibility == View.VISIBLE }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches [route] (Moscow – Saint Petersburg) on [date] from the history page, with the search host at [hostUrl], and
     * gives the searching screen once the search has ended.
     */
    protected fun searchFromHistory(route: String = "MOW-LED", date: String = "2027-02-01", hostUrl: String = server.url): SimpleSearchingFragment {
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = hostUrl))
        app.historyRepository().addItemToHistory(
            HistoryItemDbModel(route.lowercase(), route, date, 1, 0, 0, "Y", 5_000, 1_000)
        ).blockingGet()
        idle()
        val pager = (activity.appRouter.currentScreen() as SearchFormFragment).requireView().findViewById<ViewPager>(R.id.searchFormPager)
        pager.currentItem = 0
        idle()
        val history = pager.findViewWithTag<View>(0).findViewById<RecyclerView>(R.id.recyclerView)
        repeat(100) { if (history.adapter!!.itemCount == 0) { Thread.sleep(50); idle() } }
        laidOut(history).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val sign = requireNotNull(app.searchDashboard().getCurrentSearchSign())
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        idle()
        return activity.appRouter.currentScreen() as SimpleSearchingFragment
    }

    /** Searches [route], taps the ticket at [index] of the results (the cheapest) and gives its screen once it shows the ticket. */
    protected fun openCheapestTicket(route: String = "MOW-LED", index: Int = 0): TicketFragment {
        val results = laidOut(searchFromHistory(route).requireView().findViewById(R.id.recyclerView))
        results.getChildAt(index).performClick()
        idle()
        val screen = activity.appRouter.currentScreen() as TicketFragment
        waitFor { screen.requireView().findViewById<RecyclerView>(R.id.rvTicketDetails).adapter!!.itemCount > 0 }
        return screen
    }
}
