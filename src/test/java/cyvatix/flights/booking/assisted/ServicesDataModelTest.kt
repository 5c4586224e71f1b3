/*
 * Checks how ServicesDataModelMapper builds the services screen's model and how
 * AdditionalServiceMapper maps a listed service back to the domain. The model is built from the
 * offered services, the already chosen ones, the fare and the gate. Texts come from the real app
 * resources through ResourcesStringProvider under Robolectric.
 */
package cyvatix.flights.booking.assisted

import com.ixdelia.utils.resources.ResourcesStringProvider
import cyvatix.flights.booking.assisted.data.api.model.InitResponse
import cyvatix.flights.booking.assisted.data.internal.mapper.InitResultMapper
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalService
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalServiceType
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.SsrCode
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.services.mapper.AdditionalServiceMapper
import cyvatix.flights.booking.assisted.services.mapper.ServicesDataModelMapper
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceModel.AdditionalServiceTypeModel
import cyvatix.flights.booking.assisted.prices.model.PricesDataModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServicesDataModelTest {

    private val stringProvider = ResourcesStringProvider(RuntimeEnvironment.getApplication().resources)

    @Test
    fun `offered services are listed by kind, checked as booked, and the order is priced by part`() {
        val services = listOf(
            AdditionalService(SsrCode.ADDITIONAL_SERVICE, "sms", AdditionalServiceType.SMS_FOR_RELATIVES, Price("rub", 99.0)),
            AdditionalService(SsrCode.ADDITIONAL_SERVICE, "return", AdditionalServiceType.WARRANTY_RETURN_TICKET, Price("rub", 690.0)),
            AdditionalService(SsrCode.ADDITIONAL_SERVICE, "check-in", AdditionalServiceType.ONLINE_CHECK_IN, Price("rub", 199.0)),
        )
        // The fare's features come from an empty TariffFeaturesDto passed through the init
        // mapping. The total of 63519.1 RUB becomes the fare part of the prices.
        val fare = AssistedBookingInitData.Tariff(
            "standard", "Standard", null, "ST", with(InitResultMapper) { InitResponse.TariffFeaturesDto().TariffFeatures() },
            totalPrice = AssistedBookingInitData.TariffPaymentInfo("rub", 63519.1),
            false, true, null, null, null,
        )
        // The gate's name, Skyway Tickets, is put into the refund guarantee's description.
        val gate = AssistedBookingInitData.GateInfo(2, "Skyway Tickets", null, null, "https://gate.example/terms", null)

        // services.take(2) marks sms and return as already chosen.
        val model = ServicesDataModelMapper.ServicesDataModel(services, services.take(2), emptyList(), emptyList(), fare, gate, stringProvider)

        // Services are listed in type order, not input order: check-in, refund guarantee, SMS.
        assertEquals(
            listOf(AdditionalServiceTypeModel.ONLINE_CHECK_IN, AdditionalServiceTypeModel.WARRANTY_RETURN_TICKET, AdditionalServiceTypeModel.SMS_FOR_RELATIVES),
            model.additionalServiceItemModels.map { it.additionalService.type },
        )
        // isChecked follows membership in the chosen list, and check-in was not chosen.
        assertEquals(listOf(false, true, true), model.additionalServiceItemModels.map { it.isChecked })
        val warranty = model.additionalServiceItemModels[1].additionalService
        assertEquals("Ticket refund guarantee", warranty.title)
        assertEquals("If Skyway Tickets cancels the booking, we will return the full price of the ticket", warranty.description)
        // The services part is the sum of the chosen services, 99 + 690 = 789. The fare part is
        // the fare total, and the other two parts stay null.
        assertEquals(PricesDataModel(Price("rub", 63519.1), null, Price("rub", 789.0), null), model.prices)
        // Back to the domain, a listed service keeps its id, kind and price.
        assertEquals(services[1], AdditionalServiceMapper.AdditionalService(warranty))
    }
}
