package cyvatix.profile.auth.api

/**
 * What the sign-in screen offers first.
 */
enum class AuthPrimaryFeature {
    DEFAULT
}
