/*
 * Unavailable-feature subtype giving how many insurances are unavailable.
 */
package cyvatix.flights.booking.assisted.booking.model

internal data class UnavailableInsurancesModel(
    val count: Int
) : UnavailableAdditionalFeaturesModel()
