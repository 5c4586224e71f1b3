/*
 * The contract of the order details screen: the presenter pushes a State with names, counts and
 * prices, and the view reports its two taps.
 */
package cyvatix.flights.booking.assisted.orderdetails

import com.hannesdorfmann.mosby.mvp.MvpView
import cyvatix.flights.booking.assisted.additionalbaggage.model.AdditionalBaggageInfoModel
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalServiceType
import cyvatix.flights.booking.assisted.prices.model.PricesDataModel
import io.reactivex.Observable

/**
 * insurancesCount and services decide how many insurance and service entries the extras line
 * shows.
 */
interface OrderDetailsMvpView : MvpView {

    fun bind(state: State)

    fun observeActions(): Observable<Action>

    /** What the order holds and what each part of it costs. */
    data class State(
        val fareName: String,
        val passengersCount: Int,
        val baggage: List<AdditionalBaggageInfoModel>,
        val insurancesCount: Int,
        val services: List<AdditionalServiceType>,
        val prices: PricesDataModel,
    )

    /**
     * Neither action carries data. The presenter reads the terms URL itself.
     */
    sealed class Action {
        object TermsLinkClicked : Action()
        object CloseClicked : Action()
    }
}
