package cyvatix.common.devsettings.di

import cyvatix.common.devsettings.ui.DevSettingsFragment
import ru.cyvatix.di.AppComponent

interface DevSettingsComponent {

  /**
   * Fills the fragment's injected members. Call it before they are used.
   */
  fun inject(fragment: DevSettingsFragment)

  interface Factory {
    fun create(appComponent: AppComponent): DevSettingsComponent
  }
}
