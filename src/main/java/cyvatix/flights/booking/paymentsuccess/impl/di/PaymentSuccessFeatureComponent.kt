package cyvatix.flights.booking.paymentsuccess.impl.di

import cyvatix.flights.booking.paymentsuccess.impl.presentation.PaymentSuccessPresenter
import cyvatix.flights.booking.paymentsuccess.impl.view.PaymentSuccessInitialParams

/** The payment success screen's graph (DaggerPaymentSuccessFeatureComponent); it hands out the presenter. */
interface PaymentSuccessFeatureComponent {

    val presenter: PaymentSuccessPresenter

    interface Factory {
        fun create(dependencies: PaymentSuccessFeatureDependencies, initialParams: PaymentSuccessInitialParams): PaymentSuccessFeatureComponent
    }
}
