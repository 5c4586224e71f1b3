package cyvatix.flights.booking.assisted.additionalbaggage

import com.hannesdorfmann.mosby.mvp.MvpView
import cyvatix.flights.booking.assisted.additionalbaggage.model.AdditionalBaggageInfoModel
import cyvatix.flights.booking.assisted.domain.model.Price
import io.reactivex.Observable

interface AdditionalBaggageMvpView : MvpView {

    fun bind(state: State)

    fun observeActions(): Observable<Action>

    data class State(val offers: List<BaggageOfferModel>)

    /**
     * A bag the gate sells for passenger [passengerIndex] on the segment [segmentTitle]: the n-th
     * one costs [prices] [n]; [count] of them are chosen.
     */
    data class BaggageOfferModel(
        val segmentIndex: Int,
        val segmentTitle: String,
        val passengerIndex: Int,
        val info: AdditionalBaggageInfoModel,
        val prices: List<Price>,
        val count: Int,
    )

    sealed class Action {
        /** The offer at [offerIndex] in the state is to be chosen [count] times. */
        data class CountChanged(val offerIndex: Int, val count: Int) : Action()
        object DoneClicked : Action()
    }
}
