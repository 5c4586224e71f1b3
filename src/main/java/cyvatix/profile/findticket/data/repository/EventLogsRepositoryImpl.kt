/*
 * Records find-ticket events in a local database, scoped to a session whose id is held in memory.
 * startSession or setCurrentSessionId has to run first, because every query, insert and delete
 * reads the current id. On insert, an event's description is resolved through the description data
 * source. On read, the description comes back as plain text and the tag is rebuilt from its stored
 * name.
 */
package cyvatix.profile.findticket.data.repository

import cyvatix.common.database.feature.profile.findticket.FindTicketSessionEventLogDao
import cyvatix.common.database.feature.profile.findticket.SessionEventLog
import cyvatix.profile.findticket.data.datasource.EventLogDescriptionDataSource
import cyvatix.profile.findticket.data.mapper.SessionEventLogMapper
import cyvatix.profile.findticket.domain.model.EventDescription
import cyvatix.profile.findticket.domain.model.EventLog
import cyvatix.profile.findticket.domain.model.EventTag
import cyvatix.profile.findticket.domain.repository.EventLogsRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import org.threeten.bp.LocalDateTime
import ru.cyvatix.utils.MD5

class EventLogsRepositoryImpl(
    private val eventLogDao: FindTicketSessionEventLogDao,
    private val eventLogDescriptionDataSource: EventLogDescriptionDataSource
) : EventLogsRepository {

    /**
     * The AtomicReference lets the id be set and read from different threads. It starts empty
     * until startSession or setCurrentSessionId sets it.
     */
    private var currentSessionId: AtomicReference<String> = AtomicReference()

    override fun startSession(timestamp: LocalDateTime) {
        // The id is the MD5 hash of the timestamp's string form, so two sessions started at the
        // same LocalDateTime get the same id.
        val sessionId = generateSessionId(timestamp)
        currentSessionId.set(sessionId)
    }

    override fun getCurrentSessionId(): String = currentSessionId.get()

    override fun setCurrentSessionId(sessionId: String) {
        currentSessionId.set(sessionId)
    }

    override fun getLastEventWithTag(tag: EventTag): Maybe<EventLog> {
        // Completes empty when the session has no event with this tag. The tag on the result is
        // the argument itself, not a value read back from the row.
        return eventLogDao.selectLastEventByTag(
            tag = tag.name,
            sessionId = currentSessionId.get()
        ).map {
            EventLog(
                timestamp = it.timestamp,
                description = EventDescription.Plain(it.description),
                tag = tag,
                token = it.token
            )
        }.subscribeOn(Schedulers.io())
    }

    override fun removeEventsWithTag(tag: EventTag): Completable {
        return eventLogDao.removeSessionEventsWithTag(
            tag = tag.name,
            sessionId = getCurrentSessionId()
        ).subscribeOn(Schedulers.io())
    }

    override fun addEventLog(log: EventLog): Completable {
        // The row is built with the session id current when this method is called, so events added
        // after a new session starts are stored under the new id.
        return eventLogDao.insert(
            SessionEventLogMapper.SessionEventLog(
                log,
                eventLogDescriptionDataSource.getDescription(log),
                getCurrentSessionId()
            )
        ).subscribeOn(Schedulers.io())
    }

    override fun getCurrentSessionLog(): Single<List<EventLog>> {
        return eventLogDao.selectAllWithSessionId(getCurrentSessionId())
            .map { list -> list.map { toDomainModel(it) } }
            .subscribeOn(Schedulers.io())
    }

    fun generateSessionId(time: LocalDateTime): String {
        return MD5.getInstance().hash(time.toString())
    }

    /**
     * EventTag.valueOf throws for a stored tag name that matches no constant, which fails the
     * whole getCurrentSessionLog stream.
     */
    fun toDomainModel(log: SessionEventLog): EventLog {
        return EventLog(
            timestamp = log.timestamp,
            description = EventDescription.Plain(log.description),
            tag = EventTag.valueOf(log.tag),
            token = log.token
        )
    }
}
