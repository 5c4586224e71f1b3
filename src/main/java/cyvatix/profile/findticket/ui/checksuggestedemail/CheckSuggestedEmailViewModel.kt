package cyvatix.profile.findticket.ui.checksuggestedemail

import cyvatix.profile.findticket.domain.model.EventDescription
import cyvatix.profile.findticket.domain.model.EventTag
import cyvatix.profile.findticket.domain.repository.EventLogsRepository
import cyvatix.profile.findticket.ui.FindTicketEventLogger
import cyvatix.profile.findticket.ui.FindTicketRouter
import cyvatix.profile.findticket.ui.FindTicketStepViewModel
import javax.inject.Inject

/**
 * Step 1: is the e-mail of the last booking the user's? Yes: it becomes the session's suggested
 * e-mail (the one statistics and the seller know the user by), and the guide goes on to the seller.
 * No: the e-mail's accuracy is asked.
 */
class CheckSuggestedEmailViewModel @Inject constructor(
    router: FindTicketRouter,
    eventLogger: FindTicketEventLogger,
    private val eventLogsRepository: EventLogsRepository,
) : FindTicketStepViewModel(router, eventLogger) {

    override fun onShown() = logStep(EventDescription.SuggestedEmailScreen)

    fun onCorrectClicked(email: String) = log(eventLogsRepository.removeEventsWithTag(EventTag.SUGGESTED_EMAIL)) {
        logStep(EventDescription.SuggestedEmailCorrect) {
            logStep(EventDescription.Plain(email), EventTag.SUGGESTED_EMAIL) { router.openAskSellerNameScreen() }
        }
    }

    fun onIncorrectClicked() = log(eventLogsRepository.removeEventsWithTag(EventTag.SUGGESTED_EMAIL)) {
        logStep(EventDescription.SuggestedEmailIncorrect) { router.openEmailAccuracyFragment() }
    }
}
