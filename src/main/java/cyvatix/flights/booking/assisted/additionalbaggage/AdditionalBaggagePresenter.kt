/*
 * Builds the baggage offers from the booking's init data and the bags already chosen, keeps them
 * as the state shown on every change, and saves the choice when the user is done. Each offer is
 * one kind of bag for one passenger on one segment. Its count says how many are chosen, and the
 * n-th bag costs the n-th price. When the user is done, the chosen bags replace what the
 * repository holds. The choice is then tracked and the router goes back.
 */
package cyvatix.flights.booking.assisted.additionalbaggage

import cyvatix.flights.booking.assisted.additionalbaggage.AdditionalBaggageMvpView.BaggageOfferModel
import cyvatix.flights.booking.assisted.additionalbaggage.model.AdditionalBaggageInfoModel
import cyvatix.flights.booking.assisted.additionalbaggage.model.AdditionalBaggageItemModel.SegmentAdditionalBaggageItemModel
import cyvatix.flights.booking.assisted.additionalbaggage.model.ssr
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalBaggage
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.SsrCode
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.domain.model.BaggageType
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter

/**
 * Extra bags for each passenger with a seat on each segment. The choice is kept when the user is
 * done; the n-th bag of one kind costs that kind's n-th price.
 */
class AdditionalBaggagePresenter @Inject constructor(
    private val router: AdditionalBaggageRouter,
    private val statistics: AdditionalBaggageStatistics,
    private val initParams: AssistedBookingInitParams,
    private val additionalBaggageRepository: AdditionalBaggageRepository,
    private val initDataRepository: AssistedBookingInitDataRepository,
) : BasePresenter<AdditionalBaggageMvpView>() {

    /**
     * Setting a non-null state binds it to the view, so the state may change only while a view is
     * attached.
     */
    private var state: AdditionalBaggageMvpView.State? = null
        set(value) {
            field = value
            if (value != null) view.bind(value)
        }

    override fun attachView(view: AdditionalBaggageMvpView) {
        super.attachView(view)
        view.observeActions().subscribe(::onViewAction).addTo(disposables)
        // A state kept from earlier is reused when the view comes back, so unsaved counts survive.
        // Only the first attach reads the repositories.
        state = state ?: AdditionalBaggageMvpView.State(offers())
    }

    private fun offers(): List<BaggageOfferModel> {
        val initData = initDataRepository.getInitData()
        val chosen = additionalBaggageRepository.getAdditionalBaggage()
        val features = initData.additionalFeatures
        // Carry-on offers come first and checked ones after; CountChanged indices refer to this
        // order.
        return (features.handBaggages + features.baggages).map { baggage ->
            val info = AdditionalBaggageInfoModel(baggage.type(), baggage.weight)
            // segmentIndex indexes the ticket's segments directly. The title runs from the first
            // flight's departure to the last flight's arrival, using city names where the airport
            // is known and the airport code otherwise.
            val flights = initData.ticket.segments[baggage.segmentIndex].flights
            BaggageOfferModel(
                segmentIndex = baggage.segmentIndex,
                segmentTitle = "${cityName(flights.first().departure)} – ${cityName(flights.last().arrival)}",
                passengerIndex = baggage.passengerIndex,
                info = info,
                prices = baggage.prices,
                count = chosen.count {
                    // Counts the bags already chosen whose segment, passenger and info match. Info
                    // matches only when both type and allowance are equal.
                    it.segmentIndex == baggage.segmentIndex && it.passengerIndex == baggage.passengerIndex && it.info == info
                },
            )
        }
    }

    private fun cityName(airport: String): String = initParams.airports[airport]?.cityName ?: airport

    private fun AdditionalBaggage.type(): BaggageType =
        if (code == SsrCode.HAND_BAGGAGE) BaggageType.CARRY_ON_BAGGAGE else BaggageType.CHECKED_BAGGAGE

    private fun onViewAction(action: AdditionalBaggageMvpView.Action) {
        // Actions that arrive before the state exists are ignored.
        val current = state ?: return
        when (action) {
            is AdditionalBaggageMvpView.Action.CountChanged -> state = current.copy(
                offers = current.offers.mapIndexed { index, offer ->
                    if (index == action.offerIndex) offer.copy(count = action.count.coerceIn(0, offer.prices.size)) else offer
                }
            )
            AdditionalBaggageMvpView.Action.DoneClicked -> onDone(current)
        }
    }

    private fun onDone(current: AdditionalBaggageMvpView.State) {
        // An offer with prices [p1, p2, p3] and a count of 2 yields two chosen bags, priced p1 and
        // p2. An offer with a count of 0 yields none.
        val chosen = current.offers.flatMap { offer ->
            offer.prices.take(offer.count).map { price ->
                SegmentAdditionalBaggageItemModel(offer.segmentIndex, offer.passengerIndex, offer.info, price)
            }
        }
        additionalBaggageRepository.setAdditionalBaggage(chosen)
        // The tracked list holds one extra per chosen bag, so two bags of one kind appear twice.
        statistics.trackDoneClickedEvent(chosen.map(SegmentAdditionalBaggageItemModel::ssr))
        router.back()
    }
}
