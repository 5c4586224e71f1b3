/*
 * Writes and reads support-appeal records through the DAO and subscribes every call on the IO
 * scheduler. getLast maps the stored row to the domain ContactSupportModel.
 */
package cyvatix.profile.common.data

import cyvatix.common.database.feature.profile.findticket.ContactSupportHistory
import cyvatix.common.database.feature.profile.findticket.FindTicketContactSupportHistoryDao
import cyvatix.profile.common.domain.ContactSupportModel
import cyvatix.profile.common.domain.FindTicketContactSupportHistoryRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.threeten.bp.LocalDateTime

/**
 * Records when each user last appealed to support from the find-ticket guide.
 */
class FindTicketContactSupportHistoryRepositoryImpl @Inject constructor(
    private val dao: FindTicketContactSupportHistoryDao
) : FindTicketContactSupportHistoryRepository {

    /**
     * Inserts one row per call; whether a repeated user and session pair is accepted depends on
     * the DAO.
     */
    override fun add(userId: String, timestamp: LocalDateTime, sessionId: String): Completable =
        dao.insert(ContactSupportHistory(userId = userId, timestamp = timestamp, sessionId = sessionId))
            .subscribeOn(Schedulers.io())

    /**
     * Completes empty when the user has no record; the DAO's query decides which row counts as the
     * last one.
     */
    override fun getLast(userId: String): Maybe<ContactSupportModel> =
        dao.selectLast(userId)
            .map { ContactSupportModel(timestamp = it.timestamp, userId = it.userId, sessionId = it.sessionId) }
            .subscribeOn(Schedulers.io())
}
