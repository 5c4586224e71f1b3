/*
 * Produces the list of host options the selector shows, and emits it again whenever the selected
 * host or the custom host changes. Each combined pair of those two values becomes one custom-host
 * option followed by one option per predefined host. Each option is marked selected or not by the
 * selected-host check. Predefined hosts are not observed: they are read again on every emission.
 */
package cyvatix.common.devsettings.host.presentation

import cyvatix.common.devsettings.host.domain.model.Host
import cyvatix.common.devsettings.host.domain.usecase.GetCustomHostUseCase
import cyvatix.common.devsettings.host.domain.usecase.GetPredefinedHostsUseCase
import cyvatix.common.devsettings.host.domain.usecase.GetSelectedHostUseCase
import cyvatix.common.devsettings.host.domain.usecase.IsHostSelectedUseCase
import cyvatix.common.devsettings.host.presentation.model.HostModel
import cyvatix.common.devsettings.host.presentation.model.HostOption
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

internal class HostOptionsSourceFactory @Inject constructor(
    private val getSelectedHost: GetSelectedHostUseCase,
    private val getPredefinedHosts: GetPredefinedHostsUseCase,
    private val getCustomHost: GetCustomHostUseCase,
    private val isHostSelected: IsHostSelectedUseCase
) {

    /**
     * combineLatest emits nothing until both sources have emitted at least once, and after that a
     * change in either one rebuilds the whole list. For example, with two predefined hosts each
     * emission yields three options, with the custom one at index 0.
     */
    internal fun create(): Observable<List<HostOption>> =
        Observables.combineLatest(
            getSelectedHost(),
            getCustomHost()
        )
            .map { (selectedHost, customHost) ->
                // Custom host item goes first, followed by the predefined hosts
                sequence {
                    val customHostItem = createCustomHostItem(selectedHost, customHost)
                    yield(customHostItem)
                    val predefinedHostItems = createPredefinedHostOptions(selectedHost, getPredefinedHosts())
                    yieldAll(predefinedHostItems)
                }.toList()
            }

    private fun createCustomHostItem(
        selectedHost: Host,
        customHost: Host
    ): HostOption {
        val customHostItem = HostOption.CustomHost(
            host = HostModel(
                host = customHost,
                isSelected = isHostSelected(selectedHost, customHost),
            ),
            canBeReselected = !customHost.value.isBlank()
        )
        return customHostItem
    }

    private fun createPredefinedHostOptions(
        selectedHost: Host,
        hosts: List<Host>,
    ): List<HostOption> {
        val  predefinedHostItems = hosts.map { host ->
            HostOption.PredefinedHost(
                host = HostModel(
                    host = host,
                    isSelected = isHostSelected(selectedHost, host)
                )
            )
        }
        return predefinedHostItems
    }
}
