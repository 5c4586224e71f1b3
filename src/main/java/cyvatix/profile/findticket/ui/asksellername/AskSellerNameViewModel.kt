package cyvatix.profile.findticket.ui.asksellername

import cyvatix.profile.findticket.domain.model.EventDescription
import cyvatix.profile.findticket.ui.FindTicketEventLogger
import cyvatix.profile.findticket.ui.FindTicketRouter
import cyvatix.profile.findticket.ui.FindTicketStepViewModel
import javax.inject.Inject
import ru.cyvatix.utils.AppBuildInfo

/**
 * Step 2: does the user know who sold the ticket? Known: the sellers are searched by name; not
 * remembered: every seller is listed; "from this app": a warning that the app sells no tickets first.
 */
class AskSellerNameViewModel @Inject constructor(
    router: FindTicketRouter,
    eventLogger: FindTicketEventLogger,
    private val appBuildInfo: AppBuildInfo,
) : FindTicketStepViewModel(router, eventLogger) {

    val appName: String get() = appBuildInfo.appName

    override fun onShown() = logStep(EventDescription.AskSellerNameScreen)

    fun onKnowClicked() = logStep(EventDescription.AskSellerNameKnow) { router.openChooseSellerScreen(true) }

    fun onDoNotRememberClicked() = logStep(EventDescription.AskSellerDoNotKnow) { router.openChooseSellerScreen(false) }

    fun onFromAppClicked() = logStep(EventDescription.AskSellerNameCyvatix) { router.openSellerWarningScreen() }
}
