/*
 * A seller's phone contact as decoded from the service; only number is required.
 */
package cyvatix.profile.findticket.data.service.model

import kotlinx.serialization.Serializable

@Serializable
data class Phone(
    val number: String,
    val isSocialNumber: Boolean = false,
    val note: String? = null,
    val socials: List<SocialCode>? = null
)
