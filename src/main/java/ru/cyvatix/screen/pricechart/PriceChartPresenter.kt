/*
 * Drives the price chart screen. It keeps the user's dates and direct-only flag in a relay,
 * reloads prices whenever that selection changes, and publishes selection and price view models
 * for the view. Loading starts in init, before any view is attached. attachView binds the static
 * screen model, subscribes the view to both view-model relays on the main thread, and routes view
 * actions into selection updates or a search start. Behavior relays replay their latest value, so
 * a newly attached view immediately gets the current selection and prices.
 */
package ru.cyvatix.screen.pricechart

import cyvatix.common.priceutils.PassengerPriceCalculator
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.coerceAtMost
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.pricecalendar.model.PriceChartData
import ru.cyvatix.screen.pricechart.chart.PriceChartColumnMapper
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.toScreenViewModel
import ru.cyvatix.screen.pricechart.model.toSelectionState
import ru.cyvatix.screen.pricechart.model.toSelectionViewModel
import ru.cyvatix.screen.pricechart.statistic.PriceChartStatistics
import ru.cyvatix.screen.pricechart.statistic.SendPriceLoadStatisticsEventUseCase
import ru.cyvatix.screen.pricechart.viewmodel.PriceChartViewAction
import ru.cyvatix.screen.pricechart.viewmodel.PricesViewModel
import ru.cyvatix.screen.pricechart.viewmodel.SelectionState
import ru.cyvatix.screen.pricechart.viewmodel.SelectionViewModel
import ru.cyvatix.utils.PassengerPriceHintFormatter

internal class PriceChartPresenter(
        private val params: PriceChartParams,
        private val interactor: PriceChartInteractor,
        private val router: PriceChartRouter,
        private val  statistics: PriceChartStatistics,
        private val priceCalculator: PassengerPriceCalculator,
        private val priceHintFormatter: PassengerPriceHintFormatter,
        private val priceChartColumnMapper: PriceChartColumnMapper,
        private val searchParams: SearchParams,
        private val sendPriceLoadStatisticsEvent: SendPriceLoadStatisticsEventUseCase
) : BasePresenter<PriceChartMvpView>() {

    /**
     * This holds the hint with the formatted total for the current selection; it is refreshed on
     * every selection accept.
     */
    private val selectionViewModel: BehaviorRelay<SelectionViewModel> = BehaviorRelay.create()
    /**
     * This holds the latest Loading, Data or Error state for the chart.
     */
    private val pricesViewModel: BehaviorRelay<PricesViewModel> = BehaviorRelay.create()
    /**
     * The relay is seeded from the screen params, so getCurrentState has a value from construction
     * on.
     */
    private val selectionState = BehaviorRelay.createDefault(params.toSelectionState())

    /**
     * This is set once the search checks pass, so leaving for results does not count as closing
     * the chart.
     */
    private var isSearchStarted = false

    init {
        statistics.sendPriceChartOpenEvent()

        // doOnNext sits before distinctUntilChanged, so the price hint is recomputed even for a
        // repeated selection, but prices reload only for a changed one. switchMap drops an
        // in-flight load when the selection changes again. Each load first emits Loading. Errors
        // are turned into an Error view model, so the outer stream never terminates.
        selectionState
            .doOnNext { selectionViewModel.accept(it.toSelectionViewModel(getFormattedPrice())) }
            .distinctUntilChanged()
            .switchMap { state ->
                interactor.getPrices(state.isDirect)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { sendPricesLoadStatisticsEvent() }
                    .map<PricesViewModel> { it.toPricesViewModel(state.departureDate, state.returnDate) }
                    .onErrorReturn { it.toErrorViewModel() }
                    .toObservable()
                    .startWith(PricesViewModel.Loading)
            }
            .subscribeBy(onNext = pricesViewModel::accept)
            .addTo(disposables)
    }

    /**
     * Every subscription goes into disposables, which the base presenter is expected to manage.
     */
    override fun attachView(view: PriceChartMvpView) {
        super.attachView(view)

        view.bindScreenView(params.toScreenViewModel(
            interactor::getCityName,
            priceHintFormatter.getPriceHint()
        ))

        selectionViewModel
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = view::bindSelectionView)
            .addTo(disposables)

        pricesViewModel
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = view::bindPricesView)
            .addTo(disposables)

        view.observeViewActions()
            .subscribeBy(onNext = ::handleAction)
            .addTo(disposables)
    }

    /**
     * The close event is sent only on a final detach, not a retained one, and only when no search
     * was started.
     */
    override fun detachView(retainInstance: Boolean) {
        if (retainInstance.not() && isSearchStarted.not()) {
            statistics.sendPriceChartCloseEvent()
        }
        
        super.detachView(retainInstance)
    }

    private fun handleAction(action: PriceChartViewAction) {
        when (action) {
            is PriceChartViewAction.DepartureDateSelected -> handleDepartureDateSelected(action.date)
            is PriceChartViewAction.ReturnDateSelected -> handleReturnDateSelected(action.date)
            is PriceChartViewAction.OnlyDirectClicked -> handleDirectSwitcherToggle()
            is PriceChartViewAction.StartSearch -> handleStartSearch()
        }
    }

    /**
     * The return date is pushed forward so it is never before departure. Example: with return 10
     * May, picking departure 12 May sets return to 12 May.
     */
    private fun handleDepartureDateSelected(newDate: LocalDate) {
        val currentReturnDate = getCurrentState().returnDate
        updateSelection(
            departureDate = newDate,
            returnDate = currentReturnDate?.coerceAtLeast(newDate)
        )
    }

    /**
     * One-way charts ignore return picks. Otherwise the departure is pulled back if needed.
     * Example: with departure 15 May, picking return 12 May sets departure to 12 May.
     */
    private fun handleReturnDateSelected(newDate: LocalDate) {
        if (params.isRoundtrip.not()) return

        val currentDepartureDate = getCurrentState().departureDate
        updateSelection(
            departureDate = currentDepartureDate.coerceAtMost(newDate),
            returnDate = newDate
        )
    }

    /**
     * This flips the current direct-only flag, which triggers a reload with the other price set.
     */
    private fun handleDirectSwitcherToggle() {
        val isAllFlightsSelected = getCurrentState().isDirect
        updateSelection(isDirect = isAllFlightsSelected.not())
    }


    /**
     * The selection is captured when the action arrives. startNewSearch runs only after
     * canStartNewSearch completes. Any failure from either step goes to view.showError. Success
     * routes to the results screen.
     */
    private fun handleStartSearch() = getCurrentState().let { selectionState ->
        interactor.canStartNewSearch()
            .doOnComplete { isSearchStarted = true }
            .andThen(
                interactor.startNewSearch(
                    selectionState.departureDate,
                    selectionState.returnDate,
                    selectionState.isDirect
                )
            )
            .subscribeBy(
                onError = view::showError,
                onComplete = router::showResults
            ).addTo(disposables)
    }

    /**
     * The defaults read the current state, so callers pass only the fields they change.
     */
    private fun updateSelection(
        departureDate: LocalDate = getCurrentState().departureDate,
        returnDate: LocalDate? = getCurrentState().returnDate,
        isDirect: Boolean = getCurrentState().isDirect
    ) {
        selectionState.accept(SelectionState(departureDate, returnDate, isDirect))
    }

    /**
     * A failure here is only printed and does not affect the chart.
     */
    fun sendPricesLoadStatisticsEvent() {
        sendPriceLoadStatisticsEvent.invoke()
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { error -> error.printStackTrace() })
            .addTo(disposables)
    }

    /**
     * Per-passenger prices become totals for the paid passenger count. Return prices are those
     * stored under the selected departure date, or empty if there are none. Column data is built
     * from the same totals, starting at the data's start date.
     */
    fun PriceChartData.toPricesViewModel(
            departureDate: LocalDate,
            returnDate: LocalDate?
    ): PricesViewModel.Data {
        val departPrices = mapToUi(departPriceMap)
        val returnPrices = mapToUi(returnPriceMap[departureDate.format(DateTimeFormatter.ISO_DATE)].orEmpty())
        // This local parsed value shadows the PriceChartData startDate string.
        val startDate = LocalDate.parse(startDate)
        val hasDirectPrices = interactor.hasDirectPrices()
        return PricesViewModel.Data(
                departureDate,
                returnDate,
                departPrices,
                returnPrices,
                priceChartColumnMapper.map(
                    startDate = startDate,
                    selectedDate = departureDate,
                    priceMap = departPrices
                ),
                priceChartColumnMapper.map(
                    startDate = startDate,
                    selectedDate = returnDate,
                    priceMap = returnPrices
                ),
                hasDirectPrices
        )
    }

    /**
     * These cases mirror the exceptions thrown by the interactor's canStartNewSearch. Anything
     * else is wrapped as Unknown.
     */
    fun Throwable.toErrorViewModel(): PricesViewModel.Error = when (this) {
        is ConnectException -> PricesViewModel.Error.NoConnection
        is IllegalArgumentException -> PricesViewModel.Error.WrongIatas
        else -> PricesViewModel.Error.Unknown(this)
    }

    /**
     * This returns null, meaning no hint, when the cached per-passenger total is 0. Otherwise it
     * formats that total scaled to the paid passenger count.
     */
    private fun getFormattedPrice(): String? {
        val currentState = getCurrentState()
        val pricePerPassenger = interactor.getTotalPrice(
                currentState.departureDate,
                currentState.returnDate,
                currentState.isDirect
        )
        if (pricePerPassenger <= 0) return null

        val price = priceCalculator.perPassengerToTotal(
                pricePerPassenger,
                searchParams.passengers.paidPassengersCount
        )
        return priceHintFormatter.formatPrice(price)
    }

    /**
     * LocalDate.parse throws on a malformed key. Inside the load stream, that becomes an Unknown
     * error view model.
     */
    private fun mapToUi(prices: Map<String, Long>): Map<LocalDate, Long> {
        return prices.mapValues { priceCalculator.perPassengerToTotal(it.value, searchParams.passengers.paidPassengersCount)  }
                .mapKeys { date -> LocalDate.parse(date.key) }
    }

    private fun getCurrentState() =
        selectionState.value ?: throw IllegalStateException()
}
