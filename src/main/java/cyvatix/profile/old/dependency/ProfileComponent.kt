/*
 * Declares the dependency graph for the old profile fragment. It exposes the profile and header
 * presenters and injects a ProfileFragment, and its Builder takes an AppComponent and a
 * FragmentModule before build.
 */
package cyvatix.profile.old.dependency

import cyvatix.profile.old.ProfileFragment
import cyvatix.profile.old.presenter.ProfileHeaderPresenter
import cyvatix.profile.old.presenter.ProfilePresenter
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

interface ProfileComponent {

  val profilePresenter: ProfilePresenter

  val profileHeaderPresenter: ProfileHeaderPresenter

  fun inject(profileFragment: ProfileFragment)

  interface Builder {

    fun appComponent(component: AppComponent): Builder

    fun fragmentModule(fragmentModule: FragmentModule): Builder

    fun build(): ProfileComponent
  }
}
