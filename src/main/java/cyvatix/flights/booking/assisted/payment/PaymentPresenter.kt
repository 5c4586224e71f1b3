/*
 * Drives the payment screen: attachView builds the state once from the repositories, view actions
 * update the card or start a payment, and send runs the add-extras-and-pay use case off the main
 * thread. Every state assignment rebinds the view, and the status carries the flow: Paying blocks
 * repeated sends, PriceChanged waits for Pay, and a 3-D Secure page leaves it Idle until the
 * return link triggers send again. agreedTotal and the repository's addedSsr persist across tries,
 * so a retry pays the confirmed sum and skips extras already added.
 */
package cyvatix.flights.booking.assisted.payment

import cyvatix.flights.booking.assisted.additionalbaggage.model.ssr
import cyvatix.flights.booking.assisted.domain.model.AddSsrResult
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.domain.model.PayResult
import cyvatix.flights.booking.assisted.domain.model.PaymentSystem
import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.domain.model.Ssr
import cyvatix.flights.booking.assisted.insurance.model.sum
import cyvatix.flights.booking.assisted.payment.mapper.PayParamsMapper
import cyvatix.flights.booking.assisted.payment.model.PaymentDataModel
import cyvatix.flights.booking.assisted.payment.statistics.PaymentStatistics
import cyvatix.flights.booking.assisted.payment.usecase.AddSsrPayResponse
import cyvatix.flights.booking.assisted.payment.usecase.AddSsrPayResult
import cyvatix.flights.booking.assisted.payment.usecase.AddSsrPayUseCase
import cyvatix.flights.booking.assisted.payment.validator.PaymentCardValidationError
import cyvatix.flights.booking.assisted.payment.validator.PaymentCardValidator
import cyvatix.flights.booking.assisted.payment.validator.ValidatePaymentCardResult
import cyvatix.flights.booking.assisted.payment.view.PaymentCardFormView.PaymentCardFormErrors
import cyvatix.flights.booking.assisted.payment.view.PaymentCardFormView.PaymentCardFormState
import cyvatix.flights.booking.assisted.prices.model.PricesDataModel
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.repository.InsurancesRepository
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.event.PriceChangeConfirmedEvent
import cyvatix.flights.booking.assisted.statistics.event.PriceChangeShownEvent
import cyvatix.flights.booking.assisted.statistics.param.BookingStep
import cyvatix.flights.booking.assisted.util.totalPrice
import cyvatix.flights.booking.paymentsuccess.impl.view.PaymentSuccessInitialParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.preferences.DevSettings
import timber.log.Timber

/**
 * The last step: the card is checked here, then the chosen extras that the order doesn't hold yet are
 * added to it and the order's total is paid. A changed price is shown and, once Pay confirms it, paid;
 * a 3-D Secure page returns to [THREE_DS_REDIRECT_URL] ([threeDsReturns]), where the payment goes on.
 */
class PaymentPresenter @Inject constructor(
    private val initDataRepository: AssistedBookingInitDataRepository,
    private val bookingParamsRepository: BookingParamsRepository,
    private val insurancesRepository: InsurancesRepository,
    private val additionalServicesRepository: AdditionalServicesRepository,
    private val additionalBaggageRepository: AdditionalBaggageRepository,
    private val addSsrPay: AddSsrPayUseCase,
    private val router: PaymentRouter,
    private val assistedBookingStatistics: AssistedBookingStatistics,
    devSettings: DevSettings,
    private val threeDsReturns: Observable<String>,
) : BasePresenter<PaymentMvpView>() {

    private val statistics = PaymentStatistics(assistedBookingStatistics)
    private val validator = PaymentCardValidator(devSettings)

    /** The new total the user confirmed after a price change; until then the order's own. */
    private var agreedTotal: Price? = null

    /**
     * Every assignment pushes the new state to the view, so each change below is shown at once; it
     * is null only before the first attach.
     */
    private var state: PaymentMvpView.State? = null
        set(value) {
            field = value
            if (value != null) view.bind(value)
        }

    override fun attachView(view: PaymentMvpView) {
        super.attachView(view)
        view.observeActions().subscribe(::onViewAction).addTo(disposables)
        // Only returns that start with the redirect address given to the payment count as coming
        // back from 3-D Secure; other links are ignored.
        threeDsReturns.filter { it.startsWith(THREE_DS_REDIRECT_URL) }.subscribe { onThreeDsReturn() }.addTo(disposables)
        // The state is built only on the first attach; later attaches keep the card and status
        // already held and rebind them.
        state = state ?: PaymentMvpView.State(paymentData(), PaymentCardFormState.EMPTY, PaymentMvpView.Status.Idle)
    }

    /**
     * Reads the order data and the chosen extras from the repositories; the booking's fareId must
     * be among the init data's tariffs, or first throws NoSuchElementException.
     */
    private fun paymentData(): PaymentDataModel {
        val initData = initDataRepository.getInitData()
        val fareId = bookingParamsRepository.getBookingParams().fareId
        val insurances = insurancesRepository.getInsurances()
        val services = additionalServicesRepository.getAdditionalServices()
        val baggage = additionalBaggageRepository.getAdditionalBaggage()
        // Baggage supplies its own Ssr entries; insurances and services are turned into Ssr
        // entries from their code and id alone.
        val bookedSsr = baggage.map { it.ssr() } + (insurances.map { it.code to it.id } + services.map { it.code to it.id }).map { (code, id) ->
            Ssr(0, 0, 0, code, id)
        }
        return PaymentDataModel(
            priceInfo = PricesDataModel(
                totalTicketsPrice = initData.tariffs.first { it.id == fareId }.totalPrice,
                totalInsurancesPrice = insurances.map { it.price }.sum(),
                totalAdditionalServicesPrice = services.map { it.price }.sum(),
                totalAdditionalBaggagePrice = baggage.map { it.price }.sum(),
            ),
            bookedSsr = bookedSsr,
            legalUrl = initData.gateInfo.termsUrl,
        )
    }

    private fun onViewAction(action: PaymentMvpView.Action) {
        // Actions arriving before the first attach has built a state are dropped.
        val current = state ?: return
        when (action) {
            is PaymentMvpView.Action.CardChanged -> state = current.copy(card = action.card)
            PaymentMvpView.Action.PayClicked -> {
                (current.status as? PaymentMvpView.Status.PriceChanged)?.let(::confirmPriceChange)
                // A confirmed price change goes straight on to pay at the agreed total; the Paying
                // check stops a second request while one is pending.
                if (current.status != PaymentMvpView.Status.Paying) pay(current)
            }
            PaymentMvpView.Action.OrderDetailsClicked -> router.openOrderDetails()
        }
    }

    private fun pay(current: PaymentMvpView.State) {
        val card = current.card.paymentCard
        val validation = validator.validatePaymentCard(card)
        // An invalid card goes back to the form with one flag per failed field, and nothing is
        // sent or tracked.
        if (validation is ValidatePaymentCardResult.Failure) {
            state = current.copy(card = current.card.copy(errors = errors(validation.errors)))
            return
        }
        // The payment system is derived from the card number and used only for statistics.
        val paymentSystem = PaymentSystem.fromCardNumber(card.number)
        statistics.trackSuccessPayClickedEvent(paymentSystem, current.data.bookedSsr)
        send(current, paymentSystem)
    }

    /** Back from the bank's 3-D Secure page, the payment is sent again for the server to take. */
    private fun onThreeDsReturn() {
        // Resends with the state held on return, including its card, together with any agreed
        // total.
        val current = state ?: return
        val paymentSystem = PaymentSystem.fromCardNumber(current.card.paymentCard.number)
        statistics.trackThreeDsSubmitEvent(paymentSystem)
        send(current, paymentSystem)
    }

    /**
     * Shared by Pay and the 3-D Secure return: works out the total and the extras still to add,
     * marks the state Paying and runs the use case.
     */
    private fun send(current: PaymentMvpView.State, paymentSystem: PaymentSystem?) {
        val prices = current.data.priceInfo
        // Pays the confirmed total after a price change, otherwise the sum of the prices present,
        // the same four the fragment shows.
        val total = agreedTotal ?: listOfNotNull(
            prices.totalTicketsPrice,
            prices.totalInsurancesPrice,
            prices.totalAdditionalServicesPrice,
            prices.totalAdditionalBaggagePrice,
        ).sum()!!
        val payParams = PayParamsMapper.PayParams(current.card.paymentCard, total, THREE_DS_REDIRECT_URL)
        // The extras the order took on an earlier try (on this screen or a former one) are not sent again.
        val ssr = initDataRepository.addedSsr.fold(current.data.bookedSsr) { rest, added -> rest - added }
        // Set before the request, so the Paying check in onViewAction already holds while it runs.
        state = current.copy(status = PaymentMvpView.Status.Paying)
        // Runs on the io scheduler and reports on the main thread; the extras sent are the booked
        // ones less those already added, e.g. booked A, B and C with B added sends A and C.
        addSsrPay(initDataRepository.getInitData().orderId, ssr, payParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { response -> onPayResponse(paymentSystem, ssr, total, response) },
                onError = { error ->
                    Timber.e(error, "PaymentPresenter: paying failed")
                    state = state?.copy(status = PaymentMvpView.Status.Failed)
                }
            )
            .addTo(disposables)
    }

    private fun onPayResponse(paymentSystem: PaymentSystem?, ssr: List<Ssr>, total: Price, response: AddSsrPayResponse) {
        statistics.trackAddSsrPayResponseEvent(response)
        // The sent extras are recorded as added whenever the response shows that adding them did
        // not fail: a pay failure response, or a success whose result is anything but
        // AddSsrFailure; the next try then leaves them out.
        if (response is AddSsrPayResponse.Failure.PayFailure ||
            (response is AddSsrPayResponse.Success && response.result !is AddSsrPayResult.Failure.AddSsrFailure)
        ) initDataRepository.addedSsr = initDataRepository.addedSsr + ssr
        // Any Failure response becomes Failed; a success result decides between Paid, Idle after
        // opening a page, a price change to confirm, or Failed.
        val status = when (response) {
            is AddSsrPayResponse.Failure -> PaymentMvpView.Status.Failed
            is AddSsrPayResponse.Success -> when (val result = response.result) {
                is AddSsrPayResult.Success -> {
                    statistics.trackOpenPaymentSuccessScreenEvent()
                    // The success screen gets the contact email from the booking params.
                    router.openPaymentSuccess(PaymentSuccessInitialParams(bookingParamsRepository.getBookingParams().contacts.email))
                    PaymentMvpView.Status.Paid(result.bookingReference)
                }
                is AddSsrPayResult.ThreeDSecureVerificationRequired -> {
                    statistics.trackOpenThreeDsPageEvent(paymentSystem, result.params)
                    // The status returns to Idle so Pay works again; the payment continues when
                    // the bank page sends the user to the redirect address.
                    router.openUrl(result.params.url)
                    PaymentMvpView.Status.Idle
                }
                is AddSsrPayResult.RedirectToAgencySiteRequired -> {
                    statistics.trackShowRedirectToAgencySiteAlert(paymentSystem, result.params)
                    router.openUrl(result.params.url)
                    PaymentMvpView.Status.Idle
                }
                is AddSsrPayResult.Failure.AddSsrFailure -> when (val failure = result.failure) {
                    is AddSsrResult.Failure.PriceChanged -> priceChanged(failure.tariffPaymentInfo, total, BookingStep.ADD_SSR)
                    else -> PaymentMvpView.Status.Failed.also { statistics.trackAddingSsrErrorEvent(paymentSystem, failure) }
                }
                is AddSsrPayResult.Failure.PayFailure -> when (val failure = result.failure) {
                    is PayResult.Failure.PriceChanged -> priceChanged(failure.tariffPaymentInfo, total, BookingStep.PAY)
                    else -> PaymentMvpView.Status.Failed.also { statistics.trackPaymentErrorEvent(paymentSystem, failure) }
                }
            }
        }
        // Applied to the latest state rather than the one sent, so a card edited while the request
        // ran is kept.
        state = state?.copy(status = status)
    }

    /** The server's new total for the order, shown for the user to confirm with Pay. */
    private fun priceChanged(info: AssistedBookingInitData.TariffPaymentInfo, total: Price, step: BookingStep): PaymentMvpView.Status {
        // The difference is taken against the total that was sent: sent 100.0 and the server asks
        // 112.5, so priceDiff is 12.5; the new total takes the server's currency.
        val changed = PaymentMvpView.Status.PriceChanged(Price(info.currency, info.totalAmount), info.totalAmount - total.value, step)
        assistedBookingStatistics.trackEvent(PriceChangeShownEvent(info.totalAmount, changed.priceDiff, info.currency, step))
        return changed
    }

    private fun confirmPriceChange(changed: PaymentMvpView.Status.PriceChanged) {
        assistedBookingStatistics.trackEvent(PriceChangeConfirmedEvent(changed.total.value, changed.priceDiff, changed.total.currencyCode, changed.step))
        // Kept for every later send until another change is confirmed, so retries and 3-D Secure
        // returns pay the agreed sum.
        agreedTotal = changed.total
    }

    /**
     * Turns the failed fields into flags: a list holding only CardNumberError marks just the card
     * number.
     */
    private fun errors(errors: List<PaymentCardValidationError>) = PaymentCardFormErrors(
        cardNumberError = PaymentCardValidationError.CardNumberError in errors,
        expirationDateError = PaymentCardValidationError.ExpirationDateError in errors,
        securityCodeError = PaymentCardValidationError.SecurityCodeError in errors,
        cardholderNameError = PaymentCardValidationError.CardholderNameError in errors,
    )

    /**
     * The redirect address is also passed with each payment as the return address, so the bank's
     * page comes back to a link that attachView's filter accepts.
     */
    private companion object {
        /** Where the bank's 3-D Secure page sends the user back to. */
        const val THREE_DS_REDIRECT_URL = "https://assisted-booking.app/3ds-complete"
    }
}

