package cyvatix.flights.booking.assisted.booking

import android.widget.Toast
import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.insurance.InsurancesFragment
import cyvatix.flights.booking.assisted.ticket.TicketFragment
import cyvatix.profile.auth.api.AuthRouter
import javax.inject.Inject

/** Where the booking form leads: sign-in, the ticket's itinerary, the extras once booked, or out. */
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
