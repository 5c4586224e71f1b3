package cyvatix.flights.booking.assisted.payment

import android.content.Intent
import android.net.Uri
import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.orderdetails.OrderDetailsFragment
import cyvatix.flights.booking.paymentsuccess.impl.view.PaymentSuccessFragment
import cyvatix.flights.booking.paymentsuccess.impl.view.PaymentSuccessInitialParams
import javax.inject.Inject

/** The payment shows the order's details and, once paid, the payment success screen; it leaves the app for the bank's 3-D Secure page or the agency's site. */
class PaymentRouter @Inject constructor(
    private val appRouter: AppRouter,
) {

    fun openOrderDetails() {
        appRouter.openOverlay(OrderDetailsFragment())
    }

    fun openPaymentSuccess(params: PaymentSuccessInitialParams) {
        appRouter.openOverlay(PaymentSuccessFragment.create(params))
    }

    fun openUrl(url: String) {
        appRouter.activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
