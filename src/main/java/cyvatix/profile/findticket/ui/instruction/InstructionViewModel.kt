/*
 * Loads the instruction by id off the main thread and publishes it to the fragment through a
 * relay. It then logs the screen with the seller's name, the mistake flag, the new-session flag
 * and the creation date. A contact tap reports the contact's kind to statistics, then asks the
 * router to call, e-mail or open a link. The two buttons log their step and then either open
 * support, or start a new session and reopen the guide.
 */
package cyvatix.profile.findticket.ui.instruction

import com.jakewharton.rxrelay2.BehaviorRelay
import cyvatix.profile.findticket.domain.model.AssembledInstruction
import cyvatix.profile.findticket.domain.model.Contact
import cyvatix.profile.findticket.domain.model.EventDescription
import cyvatix.profile.findticket.domain.repository.EventLogsRepository
import cyvatix.profile.findticket.domain.usecase.AssembleInstructionUseCase
import cyvatix.profile.findticket.statistics.FindTicketStatisticsEvent
import cyvatix.profile.findticket.statistics.FindTicketStatisticsTracker
import cyvatix.profile.findticket.ui.FindTicketEventLogger
import cyvatix.profile.findticket.ui.FindTicketRouter
import cyvatix.profile.findticket.ui.FindTicketStepViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.repositories.date.LocalDateRepository
import timber.log.Timber

/**
 * Step 3: the instruction (new, or the last one shown again) with the seller's contacts. Still no
 * ticket: support; another question: the guide starts over in a new session.
 */
class InstructionViewModel @Inject constructor(
    router: FindTicketRouter,
    eventLogger: FindTicketEventLogger,
    private val assembleInstruction: AssembleInstructionUseCase,
    private val eventLogsRepository: EventLogsRepository,
    private val localDateRepository: LocalDateRepository,
    private val statisticsTracker: FindTicketStatisticsTracker,
) : FindTicketStepViewModel(router, eventLogger) {

    /**
     * Created without a default: subscribers get nothing until a load succeeds, and then the
     * latest instruction.
     */
    private val instructionRelay = BehaviorRelay.create<AssembledInstruction>()

    val instruction: Observable<AssembledInstruction> = instructionRelay.hide()

    /**
     * The screen is logged only after a successful load, and after the relay has the instruction.
     * A failed load is only written to Timber.
     */
    fun load(isNewSession: Boolean, instructionId: String) {
        disposables += assembleInstruction(instructionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { instruction ->
                    instructionRelay.accept(instruction)
                    logStep(
                        EventDescription.InstructionScreen(
                            gateName = instruction.gate.name,
                            isMistake = instruction.isEmailMistake,
                            isNew = isNewSession,
                            createdAt = instruction.generatedDate
                        )
                    )
                },
                onError = { Timber.w(it, "Instruction not assembled") },
            )
    }

    fun onContactClicked(contact: Contact, link: String) {
        // The kind is the class's simple name in lower case, so Contact.Phone sends "phone". The
        // call is not waited for.
        disposables += statisticsTracker
            .trackEvent(FindTicketStatisticsEvent.Clicked, mapOf("contact" to contact.javaClass.simpleName.lowercase()))
            .subscribeOn(Schedulers.io())
            .subscribe()
        // For Phone the link is the number, and for Email it is the address. The link for every
        // other kind goes to openUrl.
        when (contact) {
            is Contact.Phone -> router.callPhone(link)
            is Contact.Email -> router.sendEmail(link)
            else -> router.openUrl(link)
        }
    }

    fun onStillNoTicketClicked() = logStep(EventDescription.InstructionCanNotFindTicket) { router.openContactSupportScreen() }

    fun onAnotherQuestionClicked() = logStep(EventDescription.InstructionAnotherQuestion) {
        // The new session starts before the next screen opens, so that screen's events come after
        // the session start.
        eventLogsRepository.startSession(localDateRepository.currentTime)
        router.openNewSessionScreen()
    }
}
