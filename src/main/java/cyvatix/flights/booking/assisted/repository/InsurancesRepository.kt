package cyvatix.flights.booking.assisted.repository

import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures

/** The insurances chosen for one booking; none at first. */
class InsurancesRepository {

    @Volatile
    private var insurances: List<AdditionalFeatures.Insurance> = emptyList()

    fun getInsurances(): List<AdditionalFeatures.Insurance> = insurances

    fun setInsurances(insurances: List<AdditionalFeatures.Insurance>) {
        this.insurances = insurances
    }
}
