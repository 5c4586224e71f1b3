package cyvatix.profile.findticket.data.service.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A support ticket: the user's comment and the guide's session log, one line per step. */
@Serializable
data class AppealRequest(
    val comment: String,
    val token: String,
    @SerialName("user_id") val userId: String,
    val log: List<String>
)

/** The created ticket's number. */
@Serializable
data class AppealResponse(val id: Long)
