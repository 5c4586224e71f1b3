/*
 * Appends events to a session's log and reads them back ordered by id. It can also fetch the
 * newest event with a tag, or delete all of a tag's events.
 */
package cyvatix.common.database.feature.profile.findticket

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface FindTicketSessionEventLogDao {

    @Insert
    fun insert(log: SessionEventLog): Completable

    @Query("SELECT * FROM find_ticket_session_event_log WHERE sessionId = :sessionId ORDER BY id")
    fun selectAllWithSessionId(sessionId: String): Single<List<SessionEventLog>>

    /**
     * The highest id wins, so this returns the latest matching event; it is empty when nothing
     * matches.
     */
    @Query("SELECT * FROM find_ticket_session_event_log WHERE sessionId = :sessionId AND tag = :tag ORDER BY id DESC LIMIT 1")
    fun selectLastEventByTag(tag: String, sessionId: String): Maybe<SessionEventLog>

    /**
     * Deletes only this tag within this session. Note the argument order: tag comes before
     * sessionId.
     */
    @Query("DELETE FROM find_ticket_session_event_log WHERE sessionId = :sessionId AND tag = :tag")
    fun removeSessionEventsWithTag(tag: String, sessionId: String): Completable
}
