package cyvatix.common.devsettings.ui.payment

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

/** The dev-settings switch that makes the payment success event be mocked. */
interface PaymentSuccessDevSettingsView : MvpView {

    fun bindMockPaymentSuccessEvent(isEnabled: Boolean)

    /** Emits the switch's new state on each user toggle. */
    fun mockPaymentSuccessEventChanges(): Observable<Boolean>
}
