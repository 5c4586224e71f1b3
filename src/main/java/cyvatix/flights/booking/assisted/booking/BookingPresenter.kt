/*
 * Drives the booking form from attach to booking. On the first attach it opens the order on the io
 * scheduler and binds the resulting state, and if that fails it closes the booking. On a later
 * attach, or when a screen over the form closes, it rebuilds the state from the interactor. A Book
 * tap saves the contacts, checks them and the passengers, then sends the booking and opens the
 * insurances screen on success. Each subscription goes into disposables, which BasePresenter owns.
 */
package cyvatix.flights.booking.assisted.booking

import cyvatix.flights.booking.assisted.booking.model.ContactsModel
import cyvatix.flights.booking.assisted.booking.statistics.BookingStatistics
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.domain.model.Response
import cyvatix.flights.booking.assisted.domain.usecase.AssistedBookUseCase
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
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

/**
 * The booking form: it opens the order, shows its ticket, fare, passengers and contacts, and books
 * the order with them before the extras; an order that can't be opened ends the booking.
 */
internal class BookingPresenter @Inject constructor(
    private val assistedBookUseCase: AssistedBookUseCase,
    private val interactor: BookingInteractor,
    private val router: BookingRouter,
    private val statistics: BookingStatistics,
    private val additionalBaggageRepository: AdditionalBaggageRepository,
    private val additionalServicesRepository: AdditionalServicesRepository,
    private val insurancesRepository: InsurancesRepository,
    private val initDataRepository: AssistedBookingInitDataRepository,
    private val initParams: AssistedBookingInitParams,
) : BasePresenter<BookingMvpView>() {

    /** Null until the order is opened; each new state is bound. */
    private var viewState: BookingMvpView.State? by Delegates.observable(null) { _, _, newState ->
        if (newState != null) view.bind(newState)
    }

    /**
     * Actions are subscribed before the state is bound, so taps on the freshly bound view are not
     * lost.
     */
    override fun attachView(view: BookingMvpView) {
        super.attachView(view)
        // Only the first attach has a null viewState, so only that attach creates the order. Every
        // later attach just reads it again from the repositories.
        view.observeActions().subscribe(::onViewAction).addTo(disposables)
        // Back from sign-in or another screen, the contacts and passengers are read anew.
        router.observeScreensClosed().subscribe { if (viewState != null) viewState = state() }.addTo(disposables)
        if (viewState != null) viewState = state() else openOrder()
    }

    private fun openOrder() {
        // state() runs inside map, after the order exists and on the io thread. An exception it
        // throws, such as a missing tariff, also ends in closeBooking.
        interactor.createOrder()
            .map { state() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { viewState = it },
                onError = { error ->
                    Timber.e(error, "BookingPresenter: the order can't be opened")
                    router.closeBooking()
                }
            )
            .addTo(disposables)
    }

    /**
     * This is built synchronously from the interactor. The status defaults to Idle, so returning
     * from a passenger form clears, for example, PassengersMissing.
     */
    private fun state() = BookingMvpView.State(
        interactor.getTicket(),
        interactor.getSelectedFare(),
        interactor.getPassengers(),
        interactor.getUserData(),
    )

    /**
     * The when over the sealed Action has to list every subtype, so a new action will not compile
     * until it is handled here.
     */
    private fun onViewAction(action: BookingMvpView.Action) {
        when (action) {
            BookingMvpView.Action.TicketClicked -> router.openTicket()
            BookingMvpView.Action.LoginClicked -> router.openLogin()
            is BookingMvpView.Action.BookClicked -> book(action.contacts)
            is BookingMvpView.Action.PassengerClicked -> {
                // The contacts are saved before the form opens, so the rebuild on return shows
                // them instead of the settings defaults.
                interactor.setContacts(action.contacts)
                router.openPassengerForm(action.index)
            }
        }
    }

    private fun book(contacts: ContactsModel) {
        // Taps that come before the order has opened are dropped.
        val state = viewState ?: return
        // This guard stops a second request while one is running.
        if (state.status == BookingMvpView.Status.Booking) return
        // The contacts are saved before getBookParams reads the params, so the request carries
        // them.
        interactor.setContacts(contacts)
        val bookParams = interactor.getBookParams()
        // The typed contacts go into the shown state too, so the next bind does not revert the
        // fields.
        val typed = state.copy(userData = state.userData.copy(contacts = contacts))
        when {
            // The contacts are checked before the passengers, and a blank value counts as missing.
            // For example, a phone of "  " gives ContactsMissing even if a document is also
            // absent.
            contacts.email.isBlank() || contacts.phone.isBlank() -> viewState = typed.copy(status = BookingMvpView.Status.ContactsMissing)
            bookParams == null -> viewState = typed.copy(status = BookingMvpView.Status.PassengersMissing)
            else -> {
                viewState = typed.copy(status = BookingMvpView.Status.Booking)
                // defer reads the orderId only on subscription, on the io thread. A Success
                // response sets the status to Idle and opens the insurances screen. Any Failure
                // response or thrown error sets it to Failed. viewState?.copy changes the latest
                // state, not the one captured before the request.
                Single.defer { assistedBookUseCase(initDataRepository.getInitData().orderId, bookParams) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { response ->
                            statistics.trackBookResponse(response)
                            val booked = response is Response.Success
                            viewState = viewState?.copy(status = if (booked) BookingMvpView.Status.Idle else BookingMvpView.Status.Failed)
                            if (booked) router.openInsurances()
                        },
                        onError = { error ->
                            Timber.e(error, "BookingPresenter: the booking failed")
                            viewState = viewState?.copy(status = BookingMvpView.Status.Failed)
                        }
                    )
                    .addTo(disposables)
            }
        }
    }
}
