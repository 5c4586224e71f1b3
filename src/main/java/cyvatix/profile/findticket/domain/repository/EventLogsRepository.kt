/*
 * Declares storage for session-scoped event logs. The current session id is read and written
 * synchronously, while adding, removing by tag, listing the current session and finding the latest
 * tagged event are Rx calls.
 */
package cyvatix.profile.findticket.domain.repository

import cyvatix.profile.findticket.domain.model.EventLog
import cyvatix.profile.findticket.domain.model.EventTag
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.threeten.bp.LocalDateTime

interface EventLogsRepository {

    fun getCurrentSessionId(): String

    fun setCurrentSessionId(sessionId: String)

    fun removeEventsWithTag(tag: EventTag): Completable

    fun addEventLog(eventLog: EventLog): Completable

    fun getCurrentSessionLog(): Single<List<EventLog>>

    fun startSession(time: LocalDateTime)

    /**
     * Returns a Maybe, so no matching event can complete empty; GenerateInstructionUseCase reads
     * that as no mistake.
     */
    fun getLastEventWithTag(tag: EventTag): Maybe<EventLog>
}
