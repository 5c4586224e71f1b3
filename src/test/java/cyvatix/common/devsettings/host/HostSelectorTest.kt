package cyvatix.common.devsettings.host

import android.os.Looper
import com.landafen.stubserver.StubServer
import cyvatix.common.devsettings.host.di.HostSelectorComponent
import cyvatix.common.devsettings.host.domain.model.Host
import cyvatix.common.devsettings.host.presentation.HostSelectorArgs
import cyvatix.common.devsettings.host.presentation.HostSelectorView
import cyvatix.common.devsettings.host.presentation.HostSelectorView.Action
import cyvatix.common.devsettings.host.presentation.model.ApiHostViewState
import cyvatix.common.devsettings.host.presentation.model.HostModel
import cyvatix.common.devsettings.host.presentation.model.HostOption.CustomHost
import cyvatix.common.devsettings.host.presentation.model.HostOption.PredefinedHost
import cyvatix.flights.search.engine.SearchStatus
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.model.request.Source
import cyvatix.flights.search.engine.usecase.interaction.StartSearchUseCase
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.status.GetSearchStatusUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.legacymigrationutils.toV2
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent

/** The dev host selector, built on the app's graph, points the app's flight search at another server. */
@RunWith(RobolectricTestRunner::class)
class HostSelectorTest {

    private val server = StubServer(port = 0).start()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun `a selected custom host is where the app's next search goes, until the app's own host is picked again`() {
        val app = AppComponent.get()
        val own = Host(app.hostsConfig().flightEngineHost)
        val actions = PublishSubject.create<Action>()
        val states = mutableListOf<ApiHostViewState>()
        val presenter = HostSelectorComponent.init(HostSelectorArgs("Search", ServiceType.SEARCH), app).presenter()
        presenter.attachView(object : HostSelectorView {
            override fun actions() = actions
            override fun bindState(state: ApiHostViewState) { states += state }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(CustomHost(HostModel(Host(""), false), canBeReselected = false), PredefinedHost(HostModel(own, true))),
            states.last().hostItems)

        actions.onNext(Action.CustomHostChange(Host(server.url), isSelected = true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(CustomHost(HostModel(Host(server.url), true), canBeReselected = true), PredefinedHost(HostModel(own, false))),
            states.last().hostItems)
        assertEquals("Search", states.last().title)

        val params = SearchParams.Builder()
            .addSegment("MOW", "LED", "2024-05-01")
            .passengers(Passengers(1, 0, 0))
            .tripClass("Y")
            .build()
        params.segments.single().apply { originType = 1; destinationType = 1 }
        val sign = StartSearchUseCase(app.searchRepository())(SearchStartParams(params.toV2(), Source.SEARCH_FORM, emptySet(), emptySet(), emptySet()))
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertEquals(SearchStatus.Finished::class, GetSearchStatusUseCase(app.searchRepository())(sign)::class)
        assertEquals(setOf("SU30-2024-05-01", "SU32-2024-05-01", "DP201-2024-05-01"),
            GetSearchResultUseCase(app.searchResultRepository())(sign).tickets.map { it.signature }.toSet())

        actions.onNext(Action.HostSelect(own))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(own.value, app.defaultServiceConfig().hostUrl)
        assertEquals(listOf(CustomHost(HostModel(Host(server.url), false), canBeReselected = true), PredefinedHost(HostModel(own, true))),
            states.last().hostItems)
        presenter.detachView()
    }
}
