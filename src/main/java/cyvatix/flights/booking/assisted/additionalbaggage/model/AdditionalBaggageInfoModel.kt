package cyvatix.flights.booking.assisted.additionalbaggage.model

import cyvatix.flights.booking.assisted.domain.model.BaggageAllowance
import cyvatix.flights.booking.assisted.domain.model.BaggageType

/** A bag: carry-on or checked, and how big it may be. */
data class AdditionalBaggageInfoModel(
    val type: BaggageType,
    val allowance: BaggageAllowance,
)
