package cyvatix.flights.booking.paymentsuccess.impl.presentation

import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable

interface PaymentSuccessView : MvpView {

    fun bind(state: State)

    fun observeActions(): Observable<Action>

    /** Where the tickets go, the hotels promo's city (null hides it) and whether someone is signed in. */
    data class State(
        val email: String,
        val hotelsPromoCity: String?,
        val isLoggedIn: Boolean,
    )

    sealed class Action {
        object CloseClicked : Action()
        object HotelsPromoClicked : Action()
        object LogInClicked : Action()
    }
}
