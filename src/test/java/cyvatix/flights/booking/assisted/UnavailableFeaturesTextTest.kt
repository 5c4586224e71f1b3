/*
 * Checks the one-line, comma-separated text that lists the extras that could not be added, built
 * by asString from app resources. Baggage, insurances and services each contribute their own
 * labels.
 */
package cyvatix.flights.booking.assisted

import cyvatix.flights.booking.assisted.additionalbaggage.model.AdditionalBaggageInfoModel
import cyvatix.flights.booking.assisted.booking.model.UnavailableAdditionalBaggageModel
import cyvatix.flights.booking.assisted.booking.model.UnavailableAdditionalServicesModel
import cyvatix.flights.booking.assisted.booking.model.UnavailableInsurancesModel
import cyvatix.flights.booking.assisted.booking.model.asString
import cyvatix.flights.booking.assisted.data.internal.mapper.BaggageAllowanceMapper
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalServiceType
import cyvatix.flights.booking.assisted.domain.model.BaggageType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnavailableFeaturesTextTest {

    @Test
    fun `the extras that could not be added are summed up by kind`() {
        // Parses an allowance text with BaggageAllowanceMapper, and checkNotNull fails the test at
        // once if it does not parse.
        fun bag(type: BaggageType, allowance: String) = AdditionalBaggageInfoModel(type, checkNotNull(BaggageAllowanceMapper.BaggageAllowance(allowance)))
        val features = listOf(
            UnavailableAdditionalBaggageModel(
                listOf(
                    bag(BaggageType.CARRY_ON_BAGGAGE, "1PC10"),
                    bag(BaggageType.CHECKED_BAGGAGE, "1PC23"),
                    bag(BaggageType.CARRY_ON_BAGGAGE, "1PC5x40x30x20"),
                    bag(BaggageType.CHECKED_BAGGAGE, "1PC23"),
                    bag(BaggageType.CHECKED_BAGGAGE, "1PCx158"),
                )
            ),
            UnavailableInsurancesModel(count = 1),
            UnavailableAdditionalServicesModel(listOf(AdditionalServiceType.ONLINE_CHECK_IN, AdditionalServiceType.SMS_FOR_RELATIVES)),
        )
        // Bags are grouped by label, not by raw text. Both carry-on bags (10 kg, and 5 kg with a
        // size) give "Hand baggage x2", the two 1PC23 bags give "Baggage 23 kg x2", and 1PCx158
        // gets a size label. Counts follow a no-break space, and services have no count.
        assertEquals(
            "Hand baggage\u00A0x2, Baggage 23 kg\u00A0x2, Baggage 158 cm\u00A0x1, Insurance\u00A0x1, Online check-in, SMS for relatives",
            features.asString(RuntimeEnvironment.getApplication().resources),
        )
    }
}
