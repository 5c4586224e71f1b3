package cyvatix.flights.booking.paymentsuccess.impl.navigation

import cyvatix.common.navigation.AppRouter
import cyvatix.profile.auth.api.AuthRouter
import javax.inject.Inject

/** The payment success screen leads to sign-in, or out of the booking it ends. */
class PaymentSuccessRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val authRouter: AuthRouter,
) {

    fun openLogin() {
        authRouter.openAuthScreen(REFERRING_SCREEN)
    }

    fun close() {
        appRouter.activity?.finish()
    }

    private companion object {
        const val REFERRING_SCREEN = "payment_success"
    }
}
