/*
 * Contract for the direction offers screen: a state object is bound for rendering, one-off
 * ViewCommand values set the header or open dialogs, and user input returns as Action values
 * through a single observable stream.
 */
package cyvatix.explore.direction.offers.view

import cyvatix.common.mvp.MvpView
import cyvatix.explore.direction.offers.domain.model.OffersDirection
import io.reactivex.Observable
import org.threeten.bp.DayOfWeek

interface DirectionOffersMvpView : MvpView {
    fun bind(state: DirectionOffersViewState)
    fun bindCommands(command: ViewCommand)

    fun observeActions(): Observable<Action>

    sealed class ViewCommand {
        data class SetHeader(val title: String, val subtitle: String) : ViewCommand()
        // Carries both the days already chosen and the days offered; the chosen set comes back as
        // OnDaysOfWeekSelected.
        data class ShowDayOfWeekSelectionDialog(
            val title: String,
            val selectedDays: Set<DayOfWeek>,
            val availableDays: Set<DayOfWeek>
        ) : ViewCommand()

        data class ShowLayoverSelectionDialog(val isDirect: Boolean, val isConvenient: Boolean) : ViewCommand()

    }

    sealed class Action {
        object OnLayoverFilterClicked : Action()
        object OnConvenientLayoverInfoClicked : Action()
        object OnDayOfWeekFilterClicked : Action()
        /**
         * Answer to ShowLayoverSelectionDialog, with the same two flags.
         */
        data class OnLayoverSelected(val isDirect: Boolean, val isConvenient: Boolean) : Action()
        data class OnDaysOfWeekSelected(val days: Set<DayOfWeek>) : Action()

        data class OnDirectionOfferClicked(val offer: OffersDirection): Action()
        object OnRetryClicked : Action()
    }
}
