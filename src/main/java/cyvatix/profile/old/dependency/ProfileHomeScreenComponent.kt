/*
 * Declares the dependency graph for the profile home screen, exposing its presenter and
 * AppBuildInfo. Its Builder takes an AppComponent, a ProfileModule and a ViewModule before build.
 */
package cyvatix.profile.old.dependency

import cyvatix.profile.old.presenter.ProfileHomeScreenPresenter
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.utils.AppBuildInfo

interface ProfileHomeScreenComponent {

  val profileMainViewPresenter: ProfileHomeScreenPresenter

  val buildInfo: AppBuildInfo

  interface Builder {

    fun appComponent(component: AppComponent): Builder
    fun profileModule(profileModule: ProfileModule): Builder
    fun viewModule(viewModule: ViewModule): Builder

    fun build(): ProfileHomeScreenComponent
  }
}
