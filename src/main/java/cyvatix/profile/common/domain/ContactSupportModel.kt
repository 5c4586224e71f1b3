/*
 * Records one support contact: its time, user id and session id.
 */
package cyvatix.profile.common.domain

import org.threeten.bp.LocalDateTime

data class ContactSupportModel(
    val timestamp: LocalDateTime,
    val userId: String,
    val sessionId: String
)
