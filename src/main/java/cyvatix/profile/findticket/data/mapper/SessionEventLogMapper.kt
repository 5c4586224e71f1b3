package cyvatix.profile.findticket.data.mapper

import cyvatix.common.database.feature.profile.findticket.SessionEventLog
import cyvatix.profile.findticket.domain.model.EventLog

object SessionEventLogMapper {
    /**
     * The stored row of a logged event: its description as already resolved text, under the session.
     */
    fun SessionEventLog(log: EventLog, description: String, sessionId: String): SessionEventLog =
        SessionEventLog(
            sessionId = sessionId,
            timestamp = log.timestamp,
            tag = log.tag.name,
            description = description,
            token = log.token
        )
}
