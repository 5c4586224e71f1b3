/*
 * Sets the contract between the booking presenter and its screen. The presenter pushes a whole
 * State through bind each time anything changes, and the screen reports taps as a stream of
 * Actions. The typed contacts travel only inside actions, so the presenter sees them on a tap and
 * not as the user types.
 */
package cyvatix.flights.booking.assisted.booking

import com.hannesdorfmann.mosby.mvp.MvpView
import cyvatix.flights.booking.assisted.booking.model.ContactsModel
import cyvatix.flights.booking.assisted.booking.model.SelectedFareModel
import cyvatix.flights.booking.assisted.booking.model.TicketModel
import cyvatix.flights.booking.assisted.booking.model.UserDataModel
import cyvatix.flights.booking.assisted.passenger.model.PassengerModel
import io.reactivex.Observable

internal interface BookingMvpView : MvpView {

    /**
     * Each call carries the full state, which replaces the one shown before.
     */
    fun bind(state: State)

    /** What the user does on the screen. */
    fun observeActions(): Observable<Action>

    /**
     * A state built anew always starts as Idle, so a rebuilt state clears any earlier error
     * status.
     */
    data class State(
        val ticket: TicketModel,
        val fare: SelectedFareModel,
        val passengers: List<PassengerModel>,
        val userData: UserDataModel,
        val status: Status = Status.Idle,
    )

    /**
     * The presenter ignores Book taps while the status is Booking. It sets ContactsMissing or
     * PassengersMissing when its checks fail, and Failed when a request errors or does not
     * succeed.
     */
    sealed class Status {
        object Idle : Status()
        object Booking : Status()
        object ContactsMissing : Status()
        object PassengersMissing : Status()
        object Failed : Status()
    }

    sealed class Action {
        object TicketClicked : Action()
        object LoginClicked : Action()
        /**
         * The contacts as typed, which the presenter saves before it checks them.
         */
        data class BookClicked(val contacts: ContactsModel) : Action()
        /** A passenger's row: the form of the passenger at [index] opens; the contacts as typed stay. */
        data class PassengerClicked(val index: Int, val contacts: ContactsModel) : Action()
    }
}
