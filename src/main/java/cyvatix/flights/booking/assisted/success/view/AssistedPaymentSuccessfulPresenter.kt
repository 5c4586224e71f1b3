/*
 * Drives the older payment-success screen. On attach it shows the current review status and
 * subscribes to the view's actions. A send click calls BuyReviewInteractor.sendReview on the io
 * scheduler, and status moves to SENDING, then to SENT or FAILED, each change pushed to the view
 * by the status setter. Done closes the screen through AfterBuyRouter.
 */
package cyvatix.flights.booking.assisted.success.view

import cyvatix.flights.booking.assisted.success.view.AssistedPaymentSuccessfulView.Action
import cyvatix.flights.booking.assisted.success.view.AssistedPaymentSuccessfulView.ReviewStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.afterbuy.AfterBuyRouter
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor
import timber.log.Timber

/** The paid booking's screen: the user may rate the purchase (sent once), then Done leaves the booking. */
class AssistedPaymentSuccessfulPresenter @Inject constructor(
    private val buyReviewInteractor: BuyReviewInteractor,
    @Suppress("unused") busProvider: BusProvider,
    private val router: AfterBuyRouter,
) : BasePresenter<AssistedPaymentSuccessfulView>() {

    /**
     * The setter pushes every change to view, so status is only changed from action handling and
     * results observed on the main thread.
     */
    private var status = ReviewStatus.NONE
        set(value) {
            field = value
            view.showReviewStatus(value)
        }

    override fun attachView(view: AssistedPaymentSuccessfulView) {
        super.attachView(view)
        // Replays the stored status, e.g. a view attached after a send finished gets SENT and
        // hides its Send button.
        view.showReviewStatus(status)
        // Added to disposables with the send request, so both end together.
        view.observeActions().subscribe(::onViewAction).addTo(disposables)
    }

    private fun onViewAction(action: Action) {
        when (action) {
            is Action.SendReviewClicked -> if (action.rating > 0 && status != ReviewStatus.SENDING && status != ReviewStatus.SENT) {
                sendReview(action.rating, action.comment)
            }
            Action.DoneClicked -> router.close()
        }
    }

    private fun sendReview(rating: Int, comment: String) {
        // Set before subscribing, so a second click that arrives before the answer is ignored by
        // onViewAction.
        status = ReviewStatus.SENDING
        // The request runs on io and its result comes back on the main thread, since the status
        // setter touches the view; an error is logged and sets FAILED, which allows a retry.
        buyReviewInteractor.sendReview(rating, comment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = { status = ReviewStatus.SENT },
                onError = { error ->
                    Timber.e(error, "AssistedPaymentSuccessfulPresenter: the review was not sent")
                    status = ReviewStatus.FAILED
                }
            )
            .addTo(disposables)
    }
}
