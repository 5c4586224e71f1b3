package cyvatix.flights.booking.assisted.payment

import cyvatix.flights.booking.assisted.additionalbaggage.model.ssr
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
import cyvatix.flights.booking.assisted.util.totalPrice
import cyvatix.flights.booking.paymentsuccess.impl.view.PaymentSuccessInitialParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.preferences.DevSettings
import timber.log.Timber

/**
 * The last step: the card is checked here, then the chosen extras are added to the order and the
 * order's total is paid.
 */
class PaymentPresenter @Inject constructor(
    private val initDataRepository: AssistedBookingInitDataRepository,
    private val bookingParamsRepository: BookingParamsRepository,
    private val insurancesRepository: InsurancesRepository,
    private val additionalServicesRepository: AdditionalServicesRepository,
    private val additionalBaggageRepository: AdditionalBaggageRepository,
    private val addSsrPay: AddSsrPayUseCase,
    private val router: PaymentRouter,
    assistedBookingStatistics: AssistedBookingStatistics,
    devSettings: DevSettings,
) : BasePresenter<PaymentMvpView>() {

    private val statistics = PaymentStatistics(assistedBookingStatistics)
    private val validator = PaymentCardValidator(devSettings)

    /** Once the server has the extras, a new try only pays. */
    private var isSsrAdded = false

    private var state: PaymentMvpView.State? = null
        set(value) {
            field = value
            if (value != null) view.bind(value)
        }

    override fun attachView(view: PaymentMvpView) {
        super.attachView(view)
        view.observeActions().subscribe(::onViewAction).addTo(disposables)
        state = state ?: PaymentMvpView.State(paymentData(), PaymentCardFormState.EMPTY, PaymentMvpView.Status.Idle)
    }

    private fun paymentData(): PaymentDataModel {
        val initData = initDataRepository.getInitData()
        val fareId = bookingParamsRepository.getBookingParams().fareId
        val insurances = insurancesRepository.getInsurances()
        val services = additionalServicesRepository.getAdditionalServices()
        val baggage = additionalBaggageRepository.getAdditionalBaggage()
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
        val current = state ?: return
        when (action) {
            is PaymentMvpView.Action.CardChanged -> state = current.copy(card = action.card)
            PaymentMvpView.Action.PayClicked -> if (current.status != PaymentMvpView.Status.Paying) pay(current)
            PaymentMvpView.Action.OrderDetailsClicked -> router.openOrderDetails()
        }
    }

    private fun pay(current: PaymentMvpView.State) {
        val card = current.card.paymentCard
        val validation = validator.validatePaymentCard(card)
        if (validation is ValidatePaymentCardResult.Failure) {
            state = current.copy(card = current.card.copy(errors = errors(validation.errors)))
            return
        }
        val paymentSystem = PaymentSystem.fromCardNumber(card.number)
        statistics.trackSuccessPayClickedEvent(paymentSystem, current.data.bookedSsr)
        val prices = current.data.priceInfo
        val total = listOfNotNull(
            prices.totalTicketsPrice,
            prices.totalInsurancesPrice,
            prices.totalAdditionalServicesPrice,
            prices.totalAdditionalBaggagePrice,
        ).sum()!!
        val payParams = PayParamsMapper.PayParams(card, total, THREE_DS_REDIRECT_URL)
        state = current.copy(status = PaymentMvpView.Status.Paying)
        addSsrPay(initDataRepository.getInitData().orderId, if (isSsrAdded) emptyList() else current.data.bookedSsr, payParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { response -> onPayResponse(paymentSystem, response) },
                onError = { error ->
                    Timber.e(error, "PaymentPresenter: paying failed")
                    state = state?.copy(status = PaymentMvpView.Status.Failed)
                }
            )
            .addTo(disposables)
    }

    private fun onPayResponse(paymentSystem: PaymentSystem?, response: AddSsrPayResponse) {
        statistics.trackAddSsrPayResponseEvent(response)
        isSsrAdded = isSsrAdded || response is AddSsrPayResponse.Failure.PayFailure ||
            (response is AddSsrPayResponse.Success && response.result !is AddSsrPayResult.Failure.AddSsrFailure)
        val status = when (response) {
            is AddSsrPayResponse.Failure -> PaymentMvpView.Status.Failed
            is AddSsrPayResponse.Success -> when (val result = response.result) {
                is AddSsrPayResult.Success -> {
                    statistics.trackOpenPaymentSuccessScreenEvent()
                    router.openPaymentSuccess(PaymentSuccessInitialParams(bookingParamsRepository.getBookingParams().contacts.email))
                    PaymentMvpView.Status.Paid(result.bookingReference)
                }
                is AddSsrPayResult.ThreeDSecureVerificationRequired -> {
                    statistics.trackOpenThreeDsPageEvent(paymentSystem, result.params)
                    router.openUrl(result.params.url)
                    PaymentMvpView.Status.Idle
                }
                is AddSsrPayResult.RedirectToAgencySiteRequired -> {
                    statistics.trackShowRedirectToAgencySiteAlert(paymentSystem, result.params)
                    router.openUrl(result.params.url)
                    PaymentMvpView.Status.Idle
                }
                is AddSsrPayResult.Failure.AddSsrFailure -> {
                    statistics.trackAddingSsrErrorEvent(paymentSystem, result.failure)
                    PaymentMvpView.Status.Failed
                }
                is AddSsrPayResult.Failure.PayFailure -> {
                    statistics.trackPaymentErrorEvent(paymentSystem, result.failure)
                    PaymentMvpView.Status.Failed
                }
            }
        }
        state = state?.copy(status = status)
    }

    private fun errors(errors: List<PaymentCardValidationError>) = PaymentCardFormErrors(
        cardNumberError = PaymentCardValidationError.CardNumberError in errors,
        expirationDateError = PaymentCardValidationError.ExpirationDateError in errors,
        securityCodeError = PaymentCardValidationError.SecurityCodeError in errors,
        cardholderNameError = PaymentCardValidationError.CardholderNameError in errors,
    )

    private companion object {
        /** Where the bank's 3-D Secure page sends the user back to. */
        const val THREE_DS_REDIRECT_URL = "https://assisted-booking.app/3ds-complete"
    }
}

