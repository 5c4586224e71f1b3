/*
 * Builds a support ticket from the user's comment and the session's event logs, posts it through
 * ContactSupportService, and discards the id of the created ticket.
 */
package cyvatix.profile.findticket.data.repository

import cyvatix.profile.findticket.data.service.ContactSupportService
import cyvatix.profile.findticket.data.service.model.AppealRequest
import cyvatix.profile.findticket.domain.model.EventLog
import cyvatix.profile.findticket.domain.repository.ContactSupportRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.source.DeviceDataProvider

/** Sends the ticket with this device's token and the user's id; each log line is "time description". */
class ContactSupportRepositoryImpl(
    private val service: ContactSupportService,
    private val deviceDataProvider: DeviceDataProvider,
    private val profileStorage: ProfileStorage
) : ContactSupportRepository {

    /**
     * defer reads the device token and the user id at subscription time, not when the Completable
     * is built, so it picks up changes made in between; the request then runs on the IO scheduler.
     */
    override fun createTicketWithComment(comment: String, eventLogs: List<EventLog>): Completable =
        Completable.defer {
            // A log with a null value gives just its timestamp followed by a space: a timestamp T
            // with no value becomes "T ".
            service.createTicket(
                AppealRequest(
                    comment = comment,
                    token = deviceDataProvider.token,
                    userId = profileStorage.userId,
                    log = eventLogs.map { "${it.timestamp} ${it.value.orEmpty()}" }
                )
            ).ignoreElement()
        }.subscribeOn(Schedulers.io())
}
