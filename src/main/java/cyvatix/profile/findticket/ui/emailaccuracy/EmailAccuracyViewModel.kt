package cyvatix.profile.findticket.ui.emailaccuracy

import cyvatix.profile.findticket.domain.model.EventDescription
import cyvatix.profile.findticket.domain.model.EventTag
import cyvatix.profile.findticket.domain.repository.EventLogsRepository
import cyvatix.profile.findticket.ui.FindTicketEventLogger
import cyvatix.profile.findticket.ui.FindTicketRouter
import cyvatix.profile.findticket.ui.FindTicketStepViewModel
import javax.inject.Inject

/**
 * Step 1: is the e-mail the user gave correct? A correct one clears the session's e-mail mistakes;
 * a wrong one, or one the user is not sure of, is logged as an e-mail mistake. Then the seller.
 */
class EmailAccuracyViewModel @Inject constructor(
    router: FindTicketRouter,
    eventLogger: FindTicketEventLogger,
    private val eventLogsRepository: EventLogsRepository,
) : FindTicketStepViewModel(router, eventLogger) {

    override fun onShown() = logStep(EventDescription.EmailAccuracyScreen)

    fun onCorrectClicked() = log(eventLogsRepository.removeEventsWithTag(EventTag.EMAIL_MISTAKE)) {
        logStep(EventDescription.EmailAccuracyCorrectEmail) { router.openAskSellerNameScreen() }
    }

    fun onIncorrectClicked() = logStep(EventDescription.EmailAccuracyIncorrectEmail, EventTag.EMAIL_MISTAKE) {
        router.openAskSellerNameScreen()
    }

    fun onNotSureClicked() = logStep(EventDescription.EmailAccuracyNotSure, EventTag.EMAIL_MISTAKE) {
        router.openAskSellerNameScreen()
    }
}
