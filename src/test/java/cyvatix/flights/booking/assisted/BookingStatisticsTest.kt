/*
 * Checks how PaymentStatistics turns payment outcomes into analytics events, using an in-line
 * AssistedBookingStatistics that collects each tracked event in a list. The tests read each
 * event's parameter map and its tracking-system triple. They also read the text that the
 * fare-baggage mapping builds from the server's allowance strings.
 */
package cyvatix.flights.booking.assisted

import cyvatix.flights.booking.assisted.domain.model.AddSsrResult
import cyvatix.flights.booking.assisted.domain.model.PayResult
import cyvatix.flights.booking.assisted.domain.model.PaymentSystem
import cyvatix.flights.booking.assisted.domain.model.Response
import cyvatix.flights.booking.assisted.data.internal.mapper.InitResultMapper
import cyvatix.flights.booking.assisted.payment.statistics.PaymentStatistics
import cyvatix.flights.booking.assisted.payment.usecase.AddSsrPayResponse
import cyvatix.flights.booking.assisted.payment.usecase.AddSsrPayResult
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.event.AssistedBookingEvent
import cyvatix.flights.booking.assisted.statistics.event.PaymentErrorShownEvent
import cyvatix.flights.booking.assisted.statistics.internal.mapper.TariffParamsMapper.asString
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

class BookingStatisticsTest {

    private val events = mutableListOf<AssistedBookingEvent>()
    /**
     * The sink only appends events and ignores setCommonParams, so the asserted maps hold only
     * what each event sets itself.
     */
    private val statistics = PaymentStatistics(object : AssistedBookingStatistics {
        override fun trackEvent(event: AssistedBookingEvent) {
            events += event
        }

        override fun setCommonParams(commonParams: AssistedBookingStatistics.CommonParams) = Unit
    })

    @Test
    fun `a combined add-extras-and-pay answer is reported request by request, extras first`() {
        // A Success whose pay step failed yields two events: add_ssr with status success, then pay
        // with status payment_error. A failure of the add_ssr step itself yields a single add_ssr
        // event with no status.
        statistics.trackAddSsrPayResponseEvent(AddSsrPayResponse.Success(AddSsrPayResult.Failure.PayFailure(PayResult.Failure.PaymentError)))
        statistics.trackAddSsrPayResponseEvent(AddSsrPayResponse.Failure.AddSsrFailure(Response.Failure.NetworkError(IOException("offline"))))
        assertEquals(
            listOf("add_ssr" to "success", "pay" to "payment_error", "add_ssr" to null),
            events.map { it.parameters["request"] to it.parameters["status"] },
        )
        // The third event is the add_ssr failure, and its IOException-based NetworkError is
        // reported as error_type network.
        assertEquals("network", events[2].parameters["error_type"])
    }

    @Test
    fun `payment errors name the card's system, the error and the step`() {
        // A card number starting 2200 is reported as mir. The validation error's message and field
        // are joined with a space, so "bad" and "email" give "bad email".
        statistics.trackAddingSsrErrorEvent(
            PaymentSystem.fromCardNumber("2200123456789012"),
            AddSsrResult.Failure.ValidationError("bad", "email"),
        )
        assertEquals(
            mapOf("payment_system" to "mir", "error_type" to "validation_error", "error_message" to "bad email", "step" to "add_ssr"),
            events.single().parameters,
        )
        // The trackingSystem's action, category and label are read in that order.
        assertEquals(listOf("shown", "payment", "error"), events.single().trackingSystem.run { listOf(action, category, label) })
    }

    /**
     * In these four cases each nPC text comes back unchanged, with its pieces, weight and size
     * kept as given, while "23 kg" comes back as an empty string.
     */
    @Test
    fun `fare baggage is reported as pieces, weight and size`() {
        // The server's allowance text goes through the init mapping, then into the fare's params.
        assertEquals(
            listOf("1PC23x55x40x20", "2PCx158", "0PC", ""),
            listOf("1PC23x55x40x20", "2PCx158", "0PC", "23 kg").map { InitResultMapper.TariffBaggageStatus(it).asString() },
        )
    }
}
