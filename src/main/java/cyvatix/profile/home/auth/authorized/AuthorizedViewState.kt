/*
 * Data shown for a signed-in user, where the name and avatar may be absent.
 */
package cyvatix.profile.home.auth.authorized

internal data class AuthorizedViewState(
  val name: String?,
  val avatarUrl: String?,
  val socialNetwork: String,
  val contactsFilled: Boolean
)
