/*
 * Defines the contract between fragment and presenter: the presenter reads clicks from
 * observeActions and pushes ReviewStatus through showReviewStatus.
 */
package cyvatix.flights.booking.assisted.success.view

import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable

interface AssistedPaymentSuccessfulView : MvpView {

    fun showReviewStatus(status: ReviewStatus)

    fun observeActions(): Observable<Action>

    /**
     * NONE until a send starts, then SENDING, and after that SENT or FAILED.
     */
    enum class ReviewStatus { NONE, SENDING, SENT, FAILED }

    sealed class Action {
        /** [rating] is the stars given, 0 when none. */
        data class SendReviewClicked(val rating: Int, val comment: String) : Action()
        object DoneClicked : Action()
    }
}
