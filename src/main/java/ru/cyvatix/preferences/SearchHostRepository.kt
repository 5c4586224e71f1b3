package ru.cyvatix.preferences

import com.jakewharton.rxrelay2.BehaviorRelay
import cyvatix.common.devsettings.host.domain.HostRepository
import cyvatix.common.devsettings.host.domain.model.Host
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import io.reactivex.Observable
import ru.cyvatix.api.HostsConfig

/**
 * The flight search's hosts for the dev host selector: the app's own (HostsConfig) and a custom
 * one. The host in use is kept in DevSettings.customSearchHost (empty for the app's own), which
 * the search engine's default config reads; a selection rebuilds the engine's service graph, so
 * the next search goes to the selected host.
 */
class SearchHostRepository(
    private val devSettings: DevSettings,
    private val hostsConfig: HostsConfig,
) : HostRepository {

    private val customHost = BehaviorRelay.createDefault(Host(devSettings.customSearchHost.get()))
    private val selectedHost = BehaviorRelay.createDefault(hostInUse())

    override fun observeSelectedHost(): Observable<Host> = selectedHost.hide()

    override fun observeCustomHost(): Observable<Host> = customHost.hide()

    override fun getPredefinedHosts(): List<Host> = listOf(Host(hostsConfig.flightEngineHost))

    override fun updateCustomHost(host: Host) = customHost.accept(host)

    override fun selectHost(host: Host) {
        devSettings.customSearchHost.set(if (host.value == hostsConfig.flightEngineHost) "" else host.value)
        SearchApiImpl.invalidateConfigs(null)
        selectedHost.accept(hostInUse())
    }

    private fun hostInUse() = Host(devSettings.customSearchHost.get().ifEmpty { hostsConfig.flightEngineHost })
}
