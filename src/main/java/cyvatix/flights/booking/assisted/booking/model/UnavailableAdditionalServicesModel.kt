/*
 * Unavailable-feature subtype listing the additional service types that cannot be provided.
 */
package cyvatix.flights.booking.assisted.booking.model

import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures

internal data class UnavailableAdditionalServicesModel(
    val services: List<AdditionalFeatures.AdditionalServiceType>
) : UnavailableAdditionalFeaturesModel()
