package ru.cyvatix.api.profile.entity

/**
 * The signed-in user's profile as the account service returns it; userId is empty when nobody is
 * signed in. [name] is the user's full name from the social network, when it gives one.
 */
data class Profile(
    val userId: String = "",
    val isFirstLogin: Boolean = false,
    val name: String? = null
)
