/*
 * Declares the support contract: one call sends a comment with event logs and completes without a
 * value.
 */
package cyvatix.profile.findticket.domain.repository

import cyvatix.profile.findticket.domain.model.EventLog
import io.reactivex.Completable

interface ContactSupportRepository {

    fun createTicketWithComment(comment: String, eventLogs: List<EventLog>): Completable
}
