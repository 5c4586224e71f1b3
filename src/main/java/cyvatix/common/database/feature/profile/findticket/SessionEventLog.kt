package cyvatix.common.database.feature.profile.findticket

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDateTime

/**
 * One logged step of a find-ticket session, with its description already as text.
 */
@Entity(tableName = "find_ticket_session_event_log")
data class SessionEventLog(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val sessionId: String,
    val timestamp: LocalDateTime,
    val tag: String,
    val description: String,
    val token: String?
)
