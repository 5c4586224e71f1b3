package ru.cyvatix.search

import com.landafen.stubserver.StubServer
import io.reactivex.observers.TestObserver
import java.util.concurrent.TimeUnit
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams

/**
 * Points the app's search host and its places, planes and equipment hosts (and [moreHosts]) at this
 * stand-in server, runs the app graph's v1 search of [params] from the search form, and waits for its end.
 */
fun StubServer.runV1Search(params: SearchParams, vararg moreHosts: String): TestObserver<SearchStatus> {
    val stub = url.removePrefix("http://").trimEnd('/')
    MockHostParams.hostsMap = (listOf(
        "places.flights.example/v2/places.json",
        "planes.flights-app.example/planes",
        "mobile-intelligence.flights-app.example/equipment_transit",
    ) + moreHosts).associateWith { stub }
    MockHostParams.shouldMockHost = true
    val app = AppComponent.get()
    app.devSettings().customSearchHost.set(url)
    val statuses = app.searchManager().observeSearchStatus().takeUntil { it !is SearchStatus.Searching }.test()
    app.searchManager().prepareAndStartSearch(params, SearchSource.SearchForm, null, null, false)
    statuses.awaitTerminalEvent(20, TimeUnit.SECONDS)
    return statuses
}
