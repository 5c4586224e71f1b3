package cyvatix.profile.home

import androidx.lifecycle.ViewModelProvider

internal interface ProfileHomeComponent {

  val viewModelFactory: ViewModelProvider.Factory

  /**
   * Builds the component from ProfileHomeDependencies.
   */
  interface Factory {

    fun create(dependencies: ProfileHomeDependencies): ProfileHomeComponent
  }
}
