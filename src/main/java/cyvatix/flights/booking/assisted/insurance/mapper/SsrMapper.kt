package cyvatix.flights.booking.assisted.insurance.mapper

import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.SsrCode
import cyvatix.flights.booking.assisted.domain.model.Ssr
import cyvatix.flights.booking.assisted.insurance.model.InsuranceModel

object SsrMapper {

    /** An insurance covers the whole order, so it is added once, at the first indices, by its id. */
    fun Ssr(model: InsuranceModel): Ssr = Ssr(
        passengerIndex = 0,
        flightIndex = 0,
        segmentIndex = 0,
        code = SsrCode.INSURANCE,
        value = model.id,
    )
}
