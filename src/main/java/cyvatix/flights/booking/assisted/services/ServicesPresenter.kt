/*
 * Drives the services screen. On attach, it subscribes to view actions and builds the first state
 * off the main thread from the opened order, the chosen fare and the stored choices. Each toggle
 * replaces the state and rebinds the view. Proceed writes the checked services into
 * AdditionalServicesRepository, where the payment screen can read them, then opens the payment.
 */
package cyvatix.flights.booking.assisted.services

import com.ixdelia.utils.resources.StringProvider
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.repository.InsurancesRepository
import cyvatix.flights.booking.assisted.services.mapper.AdditionalServiceMapper
import cyvatix.flights.booking.assisted.services.mapper.ServicesDataModelMapper
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceItemModel
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceModel
import cyvatix.flights.booking.assisted.services.statistics.ServicesStatistics
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

/** The services offered with the booked fare: the user switches them on or off, then goes on to pay. */
class ServicesPresenter @Inject constructor(
    private val additionalBaggageRepository: AdditionalBaggageRepository,
    private val additionalServicesRepository: AdditionalServicesRepository,
    private val initDataRepository: AssistedBookingInitDataRepository,
    private val bookingParamsRepository: BookingParamsRepository,
    private val insurancesRepository: InsurancesRepository,
    private val router: ServicesRouter,
    private val statistics: ServicesStatistics,
    private val stringProvider: StringProvider,
) : BasePresenter<ServicesMvpView>() {

    /**
     * Read lazily, first on the computation thread inside fromCallable. It throws
     * IllegalStateException before the order is opened, and that ends up in onError.
     */
    private val initData: AssistedBookingInitData by lazy { initDataRepository.getInitData() }

    /**
     * Each non-null assignment binds the view at once. Assignments happen only from the main
     * thread, because the load observes on the main thread and actions come from the view.
     */
    private var viewState: ServicesMvpView.State? = null
        set(value) {
            field = value
            if (value != null) view.bind(value)
        }

    override fun attachView(view: ServicesMvpView) {
        super.attachView(view)
        // Actions are subscribed before the state loads. Any that arrive first are dropped by the
        // null check in onViewAction.
        view.observeActions().subscribe(::onViewAction).addTo(disposables)
        Single
            .fromCallable {
                val fareId = bookingParamsRepository.getBookingParams().fareId
                ServicesDataModelMapper.ServicesDataModel(
                    additionalServices = initData.additionalFeatures.services,
                    bookedAdditionalServices = additionalServicesRepository.getAdditionalServices(),
                    bookedAdditionalBaggage = additionalBaggageRepository.getAdditionalBaggage(),
                    bookedInsurances = insurancesRepository.getInsurances(),
                    bookedFare = initData.tariffs.first { it.id == fareId },
                    gateInfo = initData.gateInfo,
                    stringProvider = stringProvider
                )
            }
            .map(ServicesMvpView::State)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { state -> viewState = state },
                onError = { Timber.e(it, "ServicesPresenter: the services can't be shown") }
            )
            .addTo(disposables)
    }

    private fun onViewAction(action: ServicesMvpView.Action) {
        // Until the first state has loaded, there is nothing to toggle or submit, so the action is
        // dropped.
        val state = viewState ?: return
        when (action) {
            ServicesMvpView.Action.ProceedButtonClicked -> onProceedClicked(state)
            is ServicesMvpView.Action.ServiceSwitchCheckedChanged -> onServiceChecked(state, action.service, action.isChecked)
        }
    }

    private fun onServiceChecked(state: ServicesMvpView.State, service: AdditionalServiceModel, isChecked: Boolean) {
        statistics.trackServiceCheckedEvent(AdditionalServiceMapper.AdditionalService(service), isChecked)
        // Only items with a matching id change. For example, with items A (off) and B (off), a
        // toggle of B to true gives [A off, B on]. Every other field is kept.
        viewState = state.copy(
            data = state.data.copy(
                additionalServiceItemModels = state.data.additionalServiceItemModels.map { item ->
                    if (item.additionalService.id == service.id) item.copy(isChecked = isChecked) else item
                }
            )
        )
    }

    /** Stores the checked services (replacing those stored before) and opens the payment. */
    private fun onProceedClicked(state: ServicesMvpView.State) {
        // The selection follows the on-screen order of the items. If nothing is checked, an empty
        // list is stored, which clears any earlier choice.
        val selectedServices = state.data.additionalServiceItemModels
            .filter(AdditionalServiceItemModel::isChecked)
            .map { AdditionalServiceMapper.AdditionalService(it.additionalService) }
        // The order of steps is: report the submit, store the selection, open the payment, then
        // report the page shown. The stored list is in place before the payment screen is created.
        statistics.trackProceedClickedEvent(selectedServices)
        additionalServicesRepository.setAdditionalServices(selectedServices)
        router.openPaymentScreen()
        statistics.trackOpenPaymentScreenEvent()
    }
}
