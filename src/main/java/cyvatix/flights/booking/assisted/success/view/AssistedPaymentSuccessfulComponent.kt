/*
 * Declares the graph of the older payment-success screen. The fragment creates it through Factory
 * with an activity provider and the host booking component as Dependencies, and reads only the
 * presenter from it.
 */
package cyvatix.flights.booking.assisted.success.view

import ru.cyvatix.BusProvider
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

/** The older payment-success screen's graph (DaggerAssistedPaymentSuccessfulComponent). */
interface AssistedPaymentSuccessfulComponent {

    val presenter: AssistedPaymentSuccessfulPresenter

    interface Factory {
        fun create(activityProvider: BaseActivityProvider, dependencies: Dependencies): AssistedPaymentSuccessfulComponent
    }

    /**
     * Provided by the booking activity's component, which the fragment passes in as is.
     */
    interface Dependencies {
        val buyReviewInteractor: BuyReviewInteractor
        val busProvider: BusProvider
        val hotelsSearchInteractor: HotelsSearchInteractor
    }
}
