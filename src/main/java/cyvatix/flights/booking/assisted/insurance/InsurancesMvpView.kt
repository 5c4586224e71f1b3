/*
 * The contract between the insurances screen and its presenter: the whole state goes in through
 * bind, and user actions come out as a stream.
 */
package cyvatix.flights.booking.assisted.insurance

import com.hannesdorfmann.mosby.mvp.MvpView
import cyvatix.flights.booking.assisted.insurance.model.InsuranceModel
import cyvatix.flights.booking.assisted.insurance.model.InsurancesDataModel
import io.reactivex.Observable

interface InsurancesMvpView : MvpView {

    /**
     * Receives the full screen state each time. The view itself decides whether to rebuild its
     * rows or only update them.
     */
    fun bind(state: State)

    /** What the user does on the screen. */
    fun observeActions(): Observable<Action>

    data class State(val data: InsurancesDataModel)

    sealed class Action {
        object ProceedButtonClicked : Action()
        data class InsuranceInfoLinkClicked(val insurance: InsuranceModel) : Action()
        // Carries the switch's new value along with the insurance whose switch was toggled.
        data class InsuranceSwitchCheckedChanged(val insurance: InsuranceModel, val isChecked: Boolean) : Action()
    }
}
