/*
 * Leaves the order details screen, either to the agency's terms through an app chooser or back to
 * the previous screen.
 */
package cyvatix.flights.booking.assisted.orderdetails

import android.content.Intent
import android.net.Uri
import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.R
import javax.inject.Inject

class OrderDetailsRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val stringProvider: StringProvider,
) {

    /** The agency's terms open in a browser the user picks. */
    fun openTermsLink(url: String) {
        // Does nothing while the router has no activity.
        val activity = appRouter.activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // A chooser titled with the terms string lets the user pick which app opens the URL.
        activity.startActivity(Intent.createChooser(intent, stringProvider.getString(R.string.assisted_booking_order_details_terms)))
    }

    fun back() {
        appRouter.back()
    }
}
