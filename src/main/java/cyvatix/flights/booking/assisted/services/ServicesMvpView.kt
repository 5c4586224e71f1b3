/*
 * Defines the contract between the services screen and its presenter: the presenter pushes whole
 * states, and the view emits user actions.
 */
package cyvatix.flights.booking.assisted.services

import com.hannesdorfmann.mosby.mvp.MvpView
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceModel
import cyvatix.flights.booking.assisted.services.model.ServicesDataModel
import io.reactivex.Observable

interface ServicesMvpView : MvpView {

    fun bind(state: State)

    /** What the user does on the screen. */
    fun observeActions(): Observable<Action>

    data class State(val data: ServicesDataModel)

    /**
     * The presenter acts on these only after a first state is bound.
     */
    sealed class Action {
        object ProceedButtonClicked : Action()
        data class ServiceSwitchCheckedChanged(val service: AdditionalServiceModel, val isChecked: Boolean) : Action()
    }
}
