/*
 * Starts an assisted booking by calling the repository's init with the injected params and turning
 * the reply into init data or an error. Every init reply, whether success or failure, is reported
 * to statistics first. Only a Response.Success that wraps InitResult.Success continues. The init
 * data then passes through, in this order: setting the common statistics params, the ticket-click
 * and baggage events, seeding blank booking params, and storing the data in the init-data
 * repository.
 */
package cyvatix.flights.booking.assisted.booking.usecase

import androidx.core.os.bundleOf
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.domain.model.BookParams.PassengerType
import cyvatix.flights.booking.assisted.domain.model.InitResult
import cyvatix.flights.booking.assisted.domain.model.Response
import cyvatix.flights.booking.assisted.domain.repository.AssistedBookingRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.repository.model.BookingParams
import cyvatix.flights.booking.assisted.repository.model.BookingParams.Contacts
import cyvatix.flights.booking.assisted.repository.model.BookingParams.Passenger
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.event.BaggageAvailableEvent
import cyvatix.flights.booking.assisted.statistics.event.BookingStatusRequestFailedEvent
import cyvatix.flights.booking.assisted.statistics.event.BookingStatusRequestStatusEvent
import cyvatix.flights.booking.assisted.statistics.event.TicketClickSuccessEvent
import cyvatix.flights.booking.assisted.statistics.param.Request
import cyvatix.flights.booking.assisted.statistics.param.RequestStatus
import com.smartlook.sdk.smartlook.Smartlook
import io.reactivex.Single
import javax.inject.Inject

class CreateOrderUseCase @Inject constructor(
    private val assistedBookingRepository: AssistedBookingRepository,
    private val assistedBookingStatistics: AssistedBookingStatistics,
    private val initDataRepository: AssistedBookingInitDataRepository,
    private val initParams: AssistedBookingInitParams,
    private val bookingParamsRepository: BookingParamsRepository
) {

    operator fun invoke(): Single<AssistedBookingInitData> {
        // The reply is tracked before flatMap, so replies that are later turned into errors are
        // still reported. If the repository's Single itself errors, none of the doOnSuccess steps
        // run.
        return assistedBookingRepository.init(initParams)
            .doOnSuccess(::trackInitResponseEvent)
            // Only a successful init result carries the booking init data
            .flatMap { response ->
                val initResult = (response as? Response.Success)?.result
                // Both a Response.Failure and any InitResult.Failure variant reach this branch.
                // Subscribers therefore see the same IllegalStateException for either case, and
                // only the statistics events tell them apart.
                if (initResult is InitResult.Success) {
                    Single.just(initResult.initData)
                } else {
                    Single.error(IllegalStateException("Assisted booking init failed"))
                }
            }
            .doOnSuccess(::setUpStatisticsCommonParams)
            .doOnSuccess(::trackTicketClickSuccessEvent)
            .doOnSuccess(::trackBaggageAvailableEvent)
            .doOnSuccess(::setUpInitialBookingParams)
            .doOnSuccess(initDataRepository::setInitData)
    }

    fun trackInitResponseEvent(initServerResult: Response<InitResult>) {
        when (initServerResult) {
            is Response.Success -> trackInitResponseSuccessEvent(initServerResult.result)
            is Response.Failure -> trackInitResponseFailedEvent(initServerResult)
        }
    }

    fun trackInitResponseSuccessEvent(initResult: InitResult) {
        // Each InitResult variant maps to one request status. Only GenericError passes its message
        // along, as RequestStatus.Error.
        assistedBookingStatistics.trackEvent(
            BookingStatusRequestStatusEvent(
                request = Request.INIT,
                status = when (initResult) {
                    is InitResult.Success -> RequestStatus.Success
                    is InitResult.Failure.GenericError -> RequestStatus.Error(initResult.message)
                    is InitResult.Failure.NotAvailableError -> RequestStatus.Unavailable
                    is InitResult.Failure.UnknownError -> RequestStatus.Unknown
                }
            )
        )
    }

    fun trackInitResponseFailedEvent(initResponse: Response.Failure) {
        assistedBookingStatistics.trackEvent(
            BookingStatusRequestFailedEvent(
                Request.INIT,
                initResponse
            )
        )
    }

    /**
     * Click, order and gate ids come from the init reply, while searchId comes from the injected
     * initParams.
     */
    fun setUpStatisticsCommonParams(initData: AssistedBookingInitData) {
        assistedBookingStatistics.setCommonParams(
            AssistedBookingStatistics.CommonParams(
                clickId = initData.clickId,
                orderId = initData.orderId,
                gateId = initData.gateInfo.id,
                searchId = initParams.searchId
            )
        )
    }

    fun trackTicketClickSuccessEvent(initData: AssistedBookingInitData) {
        assistedBookingStatistics.trackEvent(
            TicketClickSuccessEvent(
                initData.clickId,
                initData.gateInfo.id,
                initData.gateInfo.label
            )
        )
        // This is a second, separate event sent straight to Smartlook. It carries the order id
        // from the reply and the search id from initParams.
        Smartlook.trackCustomEvent(
            "Ticket Click Success",
            bundleOf(
                "order_id" to initData.orderId,
                "search_id" to initParams.searchId,
            )
        )
    }

    fun trackBaggageAvailableEvent(initData: AssistedBookingInitData) {
        assistedBookingStatistics.trackEvent(BaggageAvailableEvent(initData.additionalFeatures.baggages))
    }

    fun setUpInitialBookingParams(initData: AssistedBookingInitData) {
        val emptyContacts = Contacts(email = "", phone = "")
        // passengersCount.total only sets the starting capacity. The list's real length is adults
        // + children + infants, in that order. For example, 2 adults, 1 child and 0 infants give
        // [ADULT, ADULT, CHILDREN].
        val emptyPassengers = buildList(initData.passengersCount.total) {
            repeat(initData.passengersCount.adults) {
                add(Passenger(PassengerType.ADULT))
            }
            repeat(initData.passengersCount.children) {
                add(Passenger(PassengerType.CHILDREN))
            }
            repeat(initData.passengersCount.infants) {
                add(Passenger(PassengerType.INFANT))
            }
        }
        // first throws NoSuchElementException when no tariff is selected. Because it runs inside
        // doOnSuccess, the Single then fails and setInitData is never reached. If several tariffs
        // are selected, the earliest one in the list wins.
        val defaultTariff = initData.tariffs.first { it.selected }
        val defaultTariffId = defaultTariff.id
        // The booking params are written before the init data is stored. So if this step throws,
        // the booking params may already be replaced while the init data is not set.
        bookingParamsRepository.setBookingParams(
            BookingParams(
                contacts = emptyContacts,
                passengers = emptyPassengers,
                tariffId = defaultTariffId
            )
        )
    }
}
