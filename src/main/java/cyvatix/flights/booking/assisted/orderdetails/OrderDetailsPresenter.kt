/*
 * Assembles the order details from the repositories that hold the booking in progress, and routes
 * the screen's two actions. On attach it subscribes to the actions, binds one snapshot of the
 * order and logs the page view. Nothing is recomputed while the view stays attached. The init data
 * is read lazily once and serves both the state and the terms link.
 */
package cyvatix.flights.booking.assisted.orderdetails

import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.insurance.model.sum
import cyvatix.flights.booking.assisted.orderdetails.statistics.OrderDetailsStatistics
import cyvatix.flights.booking.assisted.prices.model.PricesDataModel
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.repository.InsurancesRepository
import cyvatix.flights.booking.assisted.util.totalPrice
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter

/** The order as it stands: the fare, the passengers, the chosen extras and the price of each part. */
class OrderDetailsPresenter @Inject constructor(
    private val additionalBaggageRepository: AdditionalBaggageRepository,
    private val additionalServicesRepository: AdditionalServicesRepository,
    private val initDataRepository: AssistedBookingInitDataRepository,
    private val bookingParamsRepository: BookingParamsRepository,
    private val insurancesRepository: InsurancesRepository,
    private val router: OrderDetailsRouter,
    private val statistics: OrderDetailsStatistics,
) : BasePresenter<OrderDetailsMvpView>() {

    /**
     * Read on first use and cached for the presenter's lifetime.
     */
    private val initData: AssistedBookingInitData by lazy { initDataRepository.getInitData() }

    override fun attachView(view: OrderDetailsMvpView) {
        super.attachView(view)
        // The subscription goes into the presenter's disposables, so its lifetime is tied to
        // theirs.
        view.observeActions().subscribe(::onViewAction).addTo(disposables)
        // The state is computed once per attach from what the repositories hold at that moment.
        view.bind(state())
        statistics.trackOrderDetailsShownEvent()
    }

    private fun state(): OrderDetailsMvpView.State {
        val params = bookingParamsRepository.getBookingParams()
        // first throws when no tariff has the fareId stored in the booking params, so a fare must
        // be chosen before this screen is shown.
        val fare = initData.tariffs.first { it.id == params.fareId }
        val insurances = insurancesRepository.getInsurances()
        val services = additionalServicesRepository.getAdditionalServices()
        val baggage = additionalBaggageRepository.getAdditionalBaggage()
        // Each price part except the tickets goes through sum(), which is null for an empty list
        // and otherwise uses the first item's currency. For example, insurances of 300 and 200
        // give 500.
        return OrderDetailsMvpView.State(
            fareName = fare.name,
            passengersCount = params.passengers.size,
            baggage = baggage.map { it.info },
            insurancesCount = insurances.size,
            services = services.map { it.type },
            prices = PricesDataModel(
                totalTicketsPrice = fare.totalPrice,
                totalInsurancesPrice = insurances.map { it.price }.sum(),
                totalAdditionalServicesPrice = services.map { it.price }.sum(),
                totalAdditionalBaggagePrice = baggage.map { it.price }.sum(),
            ),
        )
    }

    private fun onViewAction(action: OrderDetailsMvpView.Action) {
        when (action) {
            // The terms URL comes from the gate info in the init data.
            OrderDetailsMvpView.Action.TermsLinkClicked -> router.openTermsLink(initData.gateInfo.termsUrl)
            OrderDetailsMvpView.Action.CloseClicked -> router.back()
        }
    }
}
