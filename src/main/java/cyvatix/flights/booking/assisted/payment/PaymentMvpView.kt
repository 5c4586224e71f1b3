package cyvatix.flights.booking.assisted.payment

import com.hannesdorfmann.mosby.mvp.MvpView
import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.payment.model.PaymentDataModel
import cyvatix.flights.booking.assisted.statistics.param.BookingStep
import cyvatix.flights.booking.assisted.payment.view.PaymentCardFormView.PaymentCardFormState
import io.reactivex.Observable

interface PaymentMvpView : MvpView {

    fun bind(state: State)

    fun observeActions(): Observable<Action>

    /** The order's prices and extras, the card as typed, and how the last payment went ([status]). */
    data class State(
        val data: PaymentDataModel,
        val card: PaymentCardFormState,
        val status: Status,
    )

    sealed class Status {
        object Idle : Status()
        object Paying : Status()
        data class Paid(val bookingReference: String) : Status()
        /** The card was not charged; the user may try again. */
        object Failed : Status()
        /** The server asks [total] ([priceDiff] more than agreed) at [step]; Pay confirms and pays it. */
        data class PriceChanged(val total: Price, val priceDiff: Double, val step: BookingStep) : Status()
    }

    sealed class Action {
        data class CardChanged(val card: PaymentCardFormState) : Action()
        object PayClicked : Action()
        object OrderDetailsClicked : Action()
    }
}
