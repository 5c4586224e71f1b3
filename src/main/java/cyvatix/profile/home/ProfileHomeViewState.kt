/*
 * Screen state made of the item list plus the logout button's display mode.
 */
package cyvatix.profile.home

internal data class ProfileHomeViewState(
  val screenItems: List<ProfileHomeItem>,
  val logoutButtonState: LogoutButtonState,
) {

  enum class LogoutButtonState {
    VISIBLE, IN_PROGRESS, INVISIBLE
  }
}
