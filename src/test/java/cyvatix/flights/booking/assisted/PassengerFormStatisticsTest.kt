/*
 * Checks the analytics event that PassengerFormStatistics sends when a passenger's form fails
 * validation. The statistics object looks up the passenger at passengerIndex in a
 * BookingParamsRepository that is filled beforehand. A real PassengerFormValidator produces the
 * errors, so the event is built from the same objects the form uses.
 */
package cyvatix.flights.booking.assisted

import cyvatix.flights.booking.assisted.domain.model.BookParams
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentFields
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Gender
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Nationality
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.PassengerType
import cyvatix.flights.booking.assisted.passengerform.statistics.PassengerFormStatistics
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidator
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.repository.model.BookingParams
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.event.AssistedBookingEvent
import cyvatix.flights.booking.assisted.util.ValidationResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDate

class PassengerFormStatisticsTest {

    private val events = mutableListOf<AssistedBookingEvent>()
    /**
     * Two passengers, an adult and then a child, with no documents saved. Index 1 picks the child.
     */
    private val repository = BookingParamsRepository().apply {
        setBookingParams(
            BookingParams(
                BookingParams.Contacts("", ""),
                listOf(BookingParams.Passenger(BookParams.PassengerType.ADULT), BookingParams.Passenger(BookParams.PassengerType.CHILDREN)),
                "standard",
            )
        )
    }
    private val statistics = PassengerFormStatistics(
        object : AssistedBookingStatistics {
            override fun trackEvent(event: AssistedBookingEvent) {
                events += event
            }

            override fun setCommonParams(commonParams: AssistedBookingStatistics.CommonParams) = Unit
        },
        passengerIndex = 1,
        bookingParamsRepository = repository,
    )

    @Test
    fun `a rejected form reports each field's error with what it held`() {
        // The first name has a digit, the last name is empty, the passport number has three digits
        // and there is no expiry.
        val fields = DocumentFields("Ann3", "", "", Gender.FEMALE, "01.01.2020", Nationality("Russia", "RU"), DocumentType.RUSSIAN_PASSPORT, "123", "")
        // Validating as a child with a flight ten days ahead gives the errors that the event then
        // serializes.
        val errors = (PassengerFormValidator(LocalDate.now().plusDays(10), PassengerType.CHILD).validate(fields) as ValidationResult.Invalid).error
        statistics.trackPassengerFormValidationErrorEvent(fields, errors)

        // single() also proves that one call produces exactly one event.
        val event = events.single()
        assertEquals(1, event.parameters["passenger_index"])
        // The child's CHILDREN type is reported in lower case as "children".
        assertEquals("children", event.parameters["passenger_type"])
        assertEquals("russian_passport", event.parameters["document_type"])
        // errors is a JSON object holding only the failing fields, in snake case and in form
        // order, each with its error type and the raw value typed. The valid birth date and the
        // empty second name are absent.
        assertEquals(
            """{"first_name":{"type":"invalid_character","value":"Ann3"},"last_name":{"type":"empty","value":""},""" +
                """"document_number":{"type":"invalid_length","value":"123"},"document_expiration_date":{"type":"empty","value":""}}""",
            event.parameters["errors"],
        )

        // Closing the form of a passenger with no saved document reports nothing.
        statistics.trackPassengerFormClosedEvent()
        assertEquals(1, events.size)
    }
}
