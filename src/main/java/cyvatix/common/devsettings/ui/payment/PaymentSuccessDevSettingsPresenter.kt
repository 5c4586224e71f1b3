/*
 * Binds the stored mock payment flag into the view, then writes each toggle back to DevSettings
 * until the view detaches.
 */
package cyvatix.common.devsettings.ui.payment

import cyvatix.common.mvp.presenter.BasePresenter
import ru.cyvatix.preferences.DevSettings
import javax.inject.Inject

/** Shows and stores DevSettings.mockPaymentSuccessEvent. */
class PaymentSuccessDevSettingsPresenter @Inject constructor(
    private val devSettings: DevSettings,
) : BasePresenter<PaymentSuccessDevSettingsView>() {

    override fun attachView(view: PaymentSuccessDevSettingsView) {
        super.attachView(view)
        // Bound before subscribing, so the switch change this causes isn't written back as a
        // toggle.
        view.bindMockPaymentSuccessEvent(devSettings.mockPaymentSuccessEvent.get())
        view.mockPaymentSuccessEventChanges()
            .subscribe { devSettings.mockPaymentSuccessEvent.set(it) }
            .untilDetach()
    }
}
