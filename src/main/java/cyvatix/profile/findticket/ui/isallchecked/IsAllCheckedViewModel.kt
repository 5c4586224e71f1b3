package cyvatix.profile.findticket.ui.isallchecked

import cyvatix.profile.findticket.domain.model.EventDescription
import cyvatix.profile.findticket.domain.model.EventTag
import cyvatix.profile.findticket.ui.FindTicketEventLogger
import cyvatix.profile.findticket.ui.FindTicketRouter
import cyvatix.profile.findticket.ui.FindTicketStepViewModel
import cyvatix.profile.flightsbookinginfo.domain.repository.FlightsBookingInfoRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Step 1: has the user checked the mail? Nothing there: the e-mail of the last booking made in the
 * app is offered to check, or (with none) the e-mail's accuracy is asked. A typo in the e-mail is
 * logged as an e-mail mistake, and the guide goes on to the seller.
 */
class IsAllCheckedViewModel @Inject constructor(
    router: FindTicketRouter,
    eventLogger: FindTicketEventLogger,
    private val flightsBookingInfoRepository: FlightsBookingInfoRepository,
) : FindTicketStepViewModel(router, eventLogger) {

    override fun onShown() = logStep(EventDescription.IsAllCheckedScreen)

    fun onGotNothingClicked() = logStep(EventDescription.IsAllCheckedGotNothing) {
        disposables += flightsBookingInfoRepository.getLastInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { router.openCheckSuggestedEmailScreen(it.email) },
                onComplete = { router.openEmailAccuracyFragment() },
                onError = { router.openEmailAccuracyFragment() },
            )
    }

    fun onEmailTypoClicked() = logStep(EventDescription.IsAllCheckedIncorrectEmail, EventTag.EMAIL_MISTAKE) {
        router.openAskSellerNameScreen()
    }
}
