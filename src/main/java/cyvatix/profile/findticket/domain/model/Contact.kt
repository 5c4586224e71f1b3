/*
 * Domain form of a seller's support contacts, one subclass per kind, for the screens to show.
 */
package cyvatix.profile.findticket.domain.model

/**
 * A way to reach a seller's support.
 */
sealed class Contact {
    data class Website(val url: String) : Contact()
    data class Email(val email: String) : Contact()
    data class Chat(val link: String, val note: String?) : Contact()
    data class Feedback(val link: String, val note: String?) : Contact()
    data class Phone(
        val number: String,
        val isSocialNumber: Boolean,
        val note: String?,
        val socials: List<SocialNetworkCode>?
    ) : Contact()

    data class Socials(val socials: List<Social>) : Contact()

    /**
     * Not a Contact itself; it appears only inside Socials.
     */
    data class Social(val code: SocialNetworkCode, val link: String)
}
