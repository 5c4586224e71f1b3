package cyvatix.flights.booking.assisted.booking

import android.widget.Toast
import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.NavigationEvent
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.insurance.InsurancesFragment
import cyvatix.flights.booking.assisted.passengerform.PassengerFormFragment
import cyvatix.flights.booking.assisted.ticket.TicketFragment
import cyvatix.profile.auth.api.AuthRouter
import io.reactivex.Observable
import javax.inject.Inject

/** Where the booking form leads: sign-in, the ticket's itinerary, a passenger's form, the extras once booked, or out. */
internal class BookingRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val authRouter: AuthRouter,
    private val stringProvider: StringProvider,
) {

    fun openLogin() {
        authRouter.openAuthScreen(REFERRING_SCREEN)
    }

    fun openTicket() {
        appRouter.openOverlay(TicketFragment())
    }

    fun openPassengerForm(passengerIndex: Int) {
        appRouter.openOverlay(PassengerFormFragment.create(passengerIndex))
    }

    /** A screen opened over the form (a passenger's form) has closed. */
    fun observeScreensClosed(): Observable<NavigationEvent> =
        appRouter.observeNavigationEvents().filter { it == NavigationEvent.OverlayClosed }

    fun openInsurances() {
        appRouter.openOverlay(InsurancesFragment())
    }

    /** The order could not be opened: the booking ends with a message. */
    fun closeBooking() {
        val activity = appRouter.activity ?: return
        Toast.makeText(activity, stringProvider.getString(R.string.assisted_booking_order_failed), Toast.LENGTH_LONG).show()
        activity.finish()
    }

    private companion object {
        const val REFERRING_SCREEN = "assisted_booking"
    }
}
