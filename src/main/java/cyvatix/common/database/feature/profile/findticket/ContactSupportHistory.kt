package cyvatix.common.database.feature.profile.findticket

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDateTime

/**
 * One appeal a user sent to support from the find-ticket guide.
 */
@Entity(tableName = "find_ticket_contact_support_history")
data class ContactSupportHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val userId: String,
    val timestamp: LocalDateTime,
    val sessionId: String
)
