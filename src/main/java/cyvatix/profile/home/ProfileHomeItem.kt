package cyvatix.profile.home

/** A block of the profile home list; each block's view loads its own content. */
sealed class ProfileHomeItem {

    sealed class AuthState : ProfileHomeItem() {
        object Authorized : AuthState()
        object Unauthorized : AuthState()
    }

    object Documents : ProfileHomeItem()

    object DevSettings : ProfileHomeItem()

    object Settings : ProfileHomeItem()

    object Support : ProfileHomeItem()

    object Other : ProfileHomeItem()

    object Information : ProfileHomeItem()
}
