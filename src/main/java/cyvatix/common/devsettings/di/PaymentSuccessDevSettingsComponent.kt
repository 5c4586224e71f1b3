/*
 * Dagger component in DevSettingsScope that builds a PaymentSuccessDevSettingsPresenter from
 * AppComponent bindings; obtain it through the factory by passing an AppComponent.
 */
package cyvatix.common.devsettings.di

import cyvatix.common.devsettings.ui.payment.PaymentSuccessDevSettingsPresenter
import dagger.Component
import ru.cyvatix.di.AppComponent

@DevSettingsScope
@Component(dependencies = [AppComponent::class])
interface PaymentSuccessDevSettingsComponent {
  val presenter: PaymentSuccessDevSettingsPresenter

  @Component.Factory
  interface Factory {
    fun create(appComponent: AppComponent): PaymentSuccessDevSettingsComponent
  }
}
