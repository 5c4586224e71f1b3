/*
 * Holds the services chosen for one booking as a single list that is read and replaced whole.
 */
package cyvatix.flights.booking.assisted.repository

import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures

/** The services chosen for one booking; none at first. */
class AdditionalServicesRepository {

    @Volatile
    private var additionalServices: List<AdditionalFeatures.AdditionalService> = emptyList()

    fun getAdditionalServices(): List<AdditionalFeatures.AdditionalService> = additionalServices

    /**
     * Overwrites the previous choice. An empty list clears it.
     */
    fun setAdditionalServices(additionalServices: List<AdditionalFeatures.AdditionalService>) {
        this.additionalServices = additionalServices
    }
}
