package cyvatix.common.devsettings.di

import cyvatix.common.devsettings.ui.payment.PaymentSuccessDevSettingsPresenter
import ru.cyvatix.di.AppComponent

interface PaymentSuccessDevSettingsComponent {
  /**
   * Hands out the presenter directly instead of injecting a target.
   */
  val presenter: PaymentSuccessDevSettingsPresenter

  interface Factory {
    fun create(appComponent: AppComponent): PaymentSuccessDevSettingsComponent
  }
}
