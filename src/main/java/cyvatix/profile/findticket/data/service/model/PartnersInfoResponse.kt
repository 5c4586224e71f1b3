package cyvatix.profile.findticket.data.service.model

import kotlinx.serialization.Serializable

/**
 * The partners-info service's answer: every seller the guide knows.
 */
@Serializable
data class PartnersInfoResponse(
    val partners: List<Partner>
)
