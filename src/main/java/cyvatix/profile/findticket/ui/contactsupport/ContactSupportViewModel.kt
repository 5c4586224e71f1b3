/*
 * Sends the user's appeal. It reads the current session's log, creates a ticket with the comment
 * and that log, then records the appeal under the user id, current time and session id, and closes
 * the guide. The sending flag turns true on tap and goes back to false only on failure; on success
 * the guide closes instead.
 */
package cyvatix.profile.findticket.ui.contactsupport

import cyvatix.profile.common.domain.FindTicketContactSupportHistoryRepository
import cyvatix.profile.findticket.domain.model.EventDescription
import cyvatix.profile.findticket.domain.repository.ContactSupportRepository
import cyvatix.profile.findticket.domain.repository.EventLogsRepository
import cyvatix.profile.findticket.ui.FindTicketEventLogger
import cyvatix.profile.findticket.ui.FindTicketRouter
import cyvatix.profile.findticket.ui.FindTicketStepViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import com.jakewharton.rxrelay2.BehaviorRelay
import javax.inject.Inject
import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import timber.log.Timber

/**
 * The user's comment goes to support with the session's log; the appeal is recorded for the user
 * (so the guide is not offered while it is processed), and the guide closes.
 */
class ContactSupportViewModel @Inject constructor(
    router: FindTicketRouter,
    eventLogger: FindTicketEventLogger,
    private val contactSupportRepository: ContactSupportRepository,
    private val contactSupportHistoryRepository: FindTicketContactSupportHistoryRepository,
    private val eventLogsRepository: EventLogsRepository,
    private val profileStorage: ProfileStorage,
    private val localDateRepository: LocalDateRepository,
) : FindTicketStepViewModel(router, eventLogger) {

    /**
     * Defaults to false, so the Send button starts enabled.
     */
    private val sendingRelay = BehaviorRelay.createDefault(false)

    val sending: Observable<Boolean> = sendingRelay.hide()

    override fun onShown() = logStep(EventDescription.ContactSupportScreen)

    fun onSendClicked(comment: String) = logStep(EventDescription.ContactSupportButton) {
        sendingRelay.accept(true)
        // andThen records the appeal only after the ticket's Completable completes, so a failed
        // ticket leaves no history entry. The add call itself runs when the chain is built, so the
        // user id, time and session id are those at tap time. Any failure is logged and resets the
        // flag, and the comment stays in the field for a retry.
        disposables += eventLogsRepository.getCurrentSessionLog()
            .flatMapCompletable { logs -> contactSupportRepository.createTicketWithComment(comment, logs) }
            .andThen(
                contactSupportHistoryRepository.add(
                    profileStorage.userId,
                    localDateRepository.currentTime,
                    eventLogsRepository.getCurrentSessionId()
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = { router.close() },
                onError = {
                    Timber.w(it, "Appeal not sent")
                    sendingRelay.accept(false)
                },
            )
    }
}
