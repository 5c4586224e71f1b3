package cyvatix.profile.findticket.data.service.model

import kotlinx.serialization.Serializable

/**
 * A seller's contacts; priority names the kinds (see ContactType) in the order to show them.
 */
@Serializable
data class Contacts(
    val website: String,
    val priority: List<String> = emptyList(),
    val email: String? = null,
    val chat: Link? = null,
    val feedback: Link? = null,
    val phones: List<Phone>? = null,
    val socials: List<Social>? = null
)

@Serializable
data class Link(
    val link: String,
    val note: String? = null
)
