/*
 * A Room database over the three find-ticket tables, handing out one DAO per table.
 */
package cyvatix.common.database.feature.profile.findticket

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import cyvatix.common.database.typeconverter.DateTypeConverters

/**
 * The find-ticket guide's session logs, instructions and support appeals.
 */
@Database(
    entities = [SessionEventLog::class, FinalInstruction::class, ContactSupportHistory::class],
    version = 1,
    exportSchema = false
)
/**
 * Lets Room store the LocalDateTime fields. With version 1 and no exported schema, changing an
 * entity needs a version bump and a migration.
 */
@TypeConverters(DateTypeConverters::class)
abstract class FindTicketDatabase : RoomDatabase() {
    abstract fun sessionEventLogDao(): FindTicketSessionEventLogDao
    abstract fun finalInstructionDao(): FindTicketFinalInstructionDao
    abstract fun contactSupportHistoryDao(): FindTicketContactSupportHistoryDao
}
