/*
 * Contract between the selector screen and its presenter: user actions go out as a stream, and
 * view states come back through bindState.
 */
package cyvatix.common.devsettings.host.presentation

import cyvatix.common.devsettings.host.domain.model.Host
import cyvatix.common.devsettings.host.presentation.model.ApiHostViewState
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

internal interface HostSelectorView : MvpView {
    fun actions(): Observable<Action>

    fun bindState(state: ApiHostViewState)

    sealed class Action {

        // isSelected tells the update use case whether to also select the edited host.
        data class CustomHostChange(val newCustomHost: Host, val isSelected: Boolean) : Action()

        data class HostSelect(val selectedHost: Host) : Action()
    }
}
