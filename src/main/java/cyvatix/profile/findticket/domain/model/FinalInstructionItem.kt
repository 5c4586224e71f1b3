package cyvatix.profile.findticket.domain.model

import org.threeten.bp.LocalDateTime

/**
 * The instruction generated at the end of a find-ticket session (its id is the session id).
 */
data class FinalInstructionItem(
    val sessionId: String,
    val userId: String,
    val gateId: Long,
    val createdAt: LocalDateTime,
    val isMistake: Boolean,
    val email: String? = null,
    val pnr: String? = null,
    val orderNumber: String? = null
)
