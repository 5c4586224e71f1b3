package cyvatix.profile.findticket.ui.sellerwarning

import cyvatix.profile.findticket.domain.model.EventDescription
import cyvatix.profile.findticket.ui.FindTicketEventLogger
import cyvatix.profile.findticket.ui.FindTicketRouter
import cyvatix.profile.findticket.ui.FindTicketStepViewModel
import javax.inject.Inject
import ru.cyvatix.utils.AppBuildInfo

/** The app sells no tickets itself: the user goes on to choose among all the sellers. */
class SellerWarningViewModel @Inject constructor(
    router: FindTicketRouter,
    eventLogger: FindTicketEventLogger,
    private val appBuildInfo: AppBuildInfo,
) : FindTicketStepViewModel(router, eventLogger) {

    val appName: String get() = appBuildInfo.appName

    override fun onShown() = logStep(EventDescription.SellerWarningScreen)

    /** Closes the sheet (Back closes the modal bottom sheet first) and lists every seller. */
    fun onChooseSellerClicked() {
        router.back()
        router.openChooseSellerScreen(false)
    }
}
