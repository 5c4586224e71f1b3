/*
 * A seller's social-network link, tagged by its network code.
 */
package cyvatix.profile.findticket.data.service.model

import kotlinx.serialization.Serializable

@Serializable
data class Social(
    val code: SocialCode,
    val link: String
)
