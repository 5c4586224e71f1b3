/*
 * Runs the insurance step of assisted booking. On attach it subscribes to view actions, then loads
 * data on a computation thread: it combines init data, the fare from booking params and several
 * repositories into a view state. Each non-null state assigned to viewState is bound to the view.
 * Toggles rewrite the item list through insuranceItemModels, which needs a loaded state. Proceed
 * saves the checked insurances and routes to services or payment, depending on init data.
 */
package cyvatix.flights.booking.assisted.insurance

import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.insurance.mapper.InsuranceMapper
import cyvatix.flights.booking.assisted.insurance.mapper.InsurancesDataModelMapper
import cyvatix.flights.booking.assisted.insurance.mapper.SsrMapper
import cyvatix.flights.booking.assisted.insurance.model.InsuranceItemModel
import cyvatix.flights.booking.assisted.insurance.model.InsuranceModel
import cyvatix.flights.booking.assisted.insurance.statistics.InsurancesStatistics
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.repository.InsurancesRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.properties.Delegates
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

class InsurancesPresenter @Inject constructor(
    private val additionalBaggageRepository: AdditionalBaggageRepository,
    private val additionalServicesRepository: AdditionalServicesRepository,
    private val initDataRepository: AssistedBookingInitDataRepository,
    private val bookingParamsRepository: BookingParamsRepository,
    private val insurancesRepository: InsurancesRepository,
    private val router: InsurancesRouter,
    private val statistics: InsurancesStatistics,
) : BasePresenter<InsurancesMvpView>() {

    /**
     * Read from the repository once, on first use, which may be inside loadData's background
     * callable.
     */
    val initData: AssistedBookingInitData by lazy { initDataRepository.getInitData() }

    /**
     * Only non-null assignments rebind, and loadData assigns on the main thread.
     */
    var viewState: InsurancesMvpView.State? by Delegates.observable<InsurancesMvpView.State?>(null) { _, _, newState ->
        if (newState != null) {
            view.bind(newState)
        }
    }
    /**
     * Both accessors throw IllegalStateException while viewState is null, e.g. after a failed
     * load. Toggles and proceed reach this through onViewAction, which catches and logs that
     * exception.
     */
    var insuranceItemModels: List<InsuranceItemModel>
        get() = checkNotNull(viewState).data.insuranceItemModels
        set(value) {
            viewState = checkNotNull(viewState).copy(checkNotNull(viewState).data.copy(insuranceItemModels = value))
        }

    override fun attachView(view: InsurancesMvpView) {
        super.attachView(view)
        // Subscribed before loadData, so actions can arrive before any state exists.
        view.observeActions().subscribe(::onViewAction).addTo(disposables)
        loadData()
    }

    fun loadData() {
        Single
            .fromCallable {
                val fareId = bookingParamsRepository.getBookingParams().fareId
                // first throws NoSuchElementException when no tariff has the fare id. fromCallable
                // turns that into onError, which is only logged, so viewState stays null.
                val selectedTariff = initData.tariffs.first { it.id == fareId }
                InsurancesDataModelMapper.InsurancesDataModel(
                    initData.additionalFeatures.insurances,
                    insurancesRepository.getInsurances(),
                    additionalServicesRepository.getAdditionalServices(),
                    additionalBaggageRepository.getAdditionalBaggage(),
                    selectedTariff
                )
            }
            .map(InsurancesMvpView::State)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { newViewState -> viewState = newViewState },
                onError = { error -> Timber.e(error, "Failed to load insurances") },
            ).addTo(disposables)
    }

    fun onViewAction(action: InsurancesMvpView.Action) {
        // Any Throwable from a handler is logged here instead of escaping the subscribe callback.
        try {
            when (action) {
                InsurancesMvpView.Action.ProceedButtonClicked -> onProceedClicked()
                is InsurancesMvpView.Action.InsuranceInfoLinkClicked -> openInsuranceInfoLink(action.insurance)
                is InsurancesMvpView.Action.InsuranceSwitchCheckedChanged -> onInsuranceChecked(
                    model = action.insurance,
                    isChecked = action.isChecked,
                )
            }
        } catch (error: Throwable) {
            Timber.e(error, "Failed to process action $action")
        }
    }

    fun openInsuranceInfoLink(model: InsuranceModel) {
        // A null link makes requireNotNull throw, and onViewAction logs it.
        router.openInsuranceInfoLink(requireNotNull(model.infoLink))
    }

    fun onInsuranceChecked(model: InsuranceModel, isChecked: Boolean) {
        if (isChecked) {
            statistics.trackInsuranceAddedEvent(model)
        } else {
            statistics.trackInsuranceRemovedEvent(model)
        }
        insuranceItemModels = insuranceItemModels
            .map { itemModel ->
                val insuranceId = itemModel.insurance.id
                // Incompatibility is read only from the toggled model. Example: checking A, whose
                // incompatible ids contain B, while B is checked gives A checked and B unchecked.
                // Unchecking A leaves B as it is.
                when {
                    insuranceId == model.id -> itemModel.copy(isChecked = isChecked)
                    isChecked && itemModel.isChecked && insuranceId in model.incompatibleInsuranceIds -> {
                        itemModel.copy(isChecked = false)
                    }
                    else -> itemModel
                }
            }
    }

    fun onProceedClicked() {
        val selectedInsurances = insuranceItemModels
            .filter(InsuranceItemModel::isChecked)
            .map(InsuranceItemModel::insurance)

        // The same selected list feeds statistics as Ssr and the repository as Insurance.
        statistics.trackProceedClickedEvent(selectedInsurances.map(SsrMapper::Ssr))

        val selectedInsurancesInfo = selectedInsurances.map(InsuranceMapper::Insurance)
        // The selection is stored before routing onward.
        insurancesRepository.setInsurances(selectedInsurancesInfo)

        proceedToNextStep()
    }

    fun proceedToNextStep() {
        // A non-empty services list sends the user to the services screen, otherwise to payment.
        // Each route is tracked after the router call.
        if (initData.additionalFeatures.services.isNotEmpty()) {
            router.openServicesScreen()
            statistics.trackOpenServicesScreenEvent()
        } else {
            router.openPaymentScreen()
            statistics.trackOpenPaymentScreenEvent()
        }
    }
}
