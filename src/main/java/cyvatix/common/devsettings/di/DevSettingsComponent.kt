/*
 * Dagger component that injects DevSettingsFragment from AppComponent bindings in
 * DevSettingsScope; its factory needs an AppComponent.
 */
package cyvatix.common.devsettings.di

import cyvatix.common.devsettings.ui.DevSettingsFragment
import dagger.Component
import ru.cyvatix.di.AppComponent

@DevSettingsScope
@Component(dependencies = [AppComponent::class])
interface DevSettingsComponent {

  fun inject(fragment: DevSettingsFragment)

  @Component.Factory
  interface Factory {
    fun create(appComponent: AppComponent): DevSettingsComponent
  }
}
