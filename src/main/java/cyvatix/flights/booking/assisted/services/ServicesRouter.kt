/*
 * Opens the payment screen as an overlay through the app router. Each call builds a new
 * PaymentFragment.
 */
package cyvatix.flights.booking.assisted.services

import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.payment.PaymentFragment
import javax.inject.Inject

/** The services screen leads to the payment. */
class ServicesRouter @Inject constructor(
    private val appRouter: AppRouter,
) {

    fun openPaymentScreen() {
        appRouter.openOverlay(PaymentFragment())
    }
}
