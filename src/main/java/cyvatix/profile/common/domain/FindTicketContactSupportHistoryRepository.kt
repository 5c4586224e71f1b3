/*
 * Saves support contacts per user and reads back the latest as a Maybe, which can complete empty.
 */
package cyvatix.profile.common.domain

import io.reactivex.Completable
import io.reactivex.Maybe
import org.threeten.bp.LocalDateTime

interface FindTicketContactSupportHistoryRepository {

    fun add(userId: String, timestamp: LocalDateTime, sessionId: String): Completable

    fun getLast(userId: String): Maybe<ContactSupportModel>
}
