/*
 * Sends one fixed statistics event each time it is invoked; PaymentSuccessPresenter invokes it
 * once, from its init block.
 */
package cyvatix.flights.booking.paymentsuccess.impl.domain

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.TrackingSystemData
import javax.inject.Inject

/** Reports that the payment success screen has opened. */
class SendPaymentSuccessOpenedEventUseCase @Inject constructor(
    private val statisticsTracker: StatisticsTracker,
) {

    operator fun invoke() {
        statisticsTracker.trackEvent(PaymentSuccessOpened)
    }

    /**
     * One shared event object, described to two tracking systems: once as an action with a
     * category, once as a single name.
     */
    private object PaymentSuccessOpened : StatisticsEvent(
        TrackingSystemData.Snowplow(action = "opened", category = "payment_success"),
        TrackingSystemData.Firebase("payment_success_opened"),
    )
}
