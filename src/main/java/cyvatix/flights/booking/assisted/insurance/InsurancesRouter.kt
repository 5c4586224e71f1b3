package cyvatix.flights.booking.assisted.insurance

import android.content.Intent
import android.net.Uri
import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.payment.PaymentFragment
import cyvatix.flights.booking.assisted.services.ServicesFragment
import javax.inject.Inject

/** Where the insurances screen leads: the insurer's page, then the services or the payment. */
class InsurancesRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val stringProvider: StringProvider,
) {

    /** The policy terms open in a browser the user picks. */
    fun openInsuranceInfoLink(url: String) {
        val activity = appRouter.activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(Intent.createChooser(intent, stringProvider.getString(R.string.assisted_booking_insurance_info_link)))
    }

    fun openServicesScreen() {
        appRouter.openOverlay(ServicesFragment())
    }

    fun openPaymentScreen() {
        appRouter.openOverlay(PaymentFragment())
    }
}
