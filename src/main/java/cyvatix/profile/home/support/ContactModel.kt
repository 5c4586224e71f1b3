package cyvatix.profile.home.support

/** A support contact as the profile's support block shows it. */
data class ContactModel(
    val code: String,
    val type: Type,
    val url: String?,
    val recommended: Boolean
) {
    enum class Type { VK, FACEBOOK, EMAIL }
}
