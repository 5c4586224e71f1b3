package ru.cyvatix.repositories.supportcontacts.model

/** A way to reach the support team; [code] names it (as the last used method is stored). */
sealed class SupportContact(val code: String) {

    /** A contact opened as a web link. */
    interface Linkable {
        val url: String
    }

    data class VK(override val url: String) : SupportContact("vk"), Linkable

    data class FACEBOOK(override val url: String) : SupportContact("facebook"), Linkable

    object EMAIL : SupportContact("email")
}
