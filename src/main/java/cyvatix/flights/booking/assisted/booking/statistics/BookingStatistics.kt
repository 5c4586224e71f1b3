/*
 * Reports the result of the booking request as one analytics event, chosen by whether the response
 * succeeded.
 */
package cyvatix.flights.booking.assisted.booking.statistics

import cyvatix.flights.booking.assisted.domain.model.Response
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.event.BookingStatusRequestFailedEvent
import cyvatix.flights.booking.assisted.statistics.event.BookingStatusRequestStatusEvent
import cyvatix.flights.booking.assisted.statistics.param.Request
import cyvatix.flights.booking.assisted.statistics.param.RequestStatus
import javax.inject.Inject

/** Reports the booking form's request to the server. */
internal class BookingStatistics @Inject constructor(
    private val assistedBookingStatistics: AssistedBookingStatistics,
    private val bookingParamsRepository: BookingParamsRepository,
) {

    /**
     * A Success becomes a status event with RequestStatus.Success. A Failure, whether HTTP or
     * network, becomes a failed event that carries the whole response. The when over the sealed
     * Response has to cover every case.
     */
    fun trackBookResponse(response: Response<Unit>) {
        assistedBookingStatistics.trackEvent(
            when (response) {
                is Response.Success -> BookingStatusRequestStatusEvent(request = Request.BOOK, status = RequestStatus.Success)
                is Response.Failure -> BookingStatusRequestFailedEvent(Request.BOOK, response)
            }
        )
    }
}
