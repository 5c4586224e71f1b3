/*
 * Unavailable-feature subtype carrying the info of each additional baggage item that is
 * unavailable.
 */
package cyvatix.flights.booking.assisted.booking.model

import cyvatix.flights.booking.assisted.additionalbaggage.model.AdditionalBaggageInfoModel

internal data class UnavailableAdditionalBaggageModel(
    val baggage: List<AdditionalBaggageInfoModel>
) : UnavailableAdditionalFeaturesModel()
