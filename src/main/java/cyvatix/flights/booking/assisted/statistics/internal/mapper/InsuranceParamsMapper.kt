/*
 * Turns a domain insurance offer into the statistics-layer InsuranceParams. The code goes through
 * the shared SsrCode extension, the type through the enum translation below, infoLink is stored as
 * link, and the price is reduced to its value.
 */
package cyvatix.flights.booking.assisted.statistics.internal.mapper

import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures
import cyvatix.flights.booking.assisted.statistics.internal.mapper.SsrParamsMapper.SsrCode
import cyvatix.flights.booking.assisted.statistics.internal.model.InsuranceParams

internal object InsuranceParamsMapper {

    fun InsuranceParams(insurance: AdditionalFeatures.Insurance): InsuranceParams {
        return InsuranceParams(
            ssrCode = insurance.code.SsrCode(),
            id = insurance.id,
            type = insurance.type.InsuranceType(),
            link = insurance.infoLink,
            price = insurance.price.value
        )
    }

    /**
     * With no else branch, a new domain insurance type fails compilation here until it is mapped.
     */
    fun AdditionalFeatures.InsuranceType.InsuranceType(): InsuranceParams.InsuranceType {
        return when (this) {
            AdditionalFeatures.InsuranceType.CANCELLATION -> InsuranceParams.InsuranceType.CANCELLATION
            AdditionalFeatures.InsuranceType.BAGGAGE -> InsuranceParams.InsuranceType.BAGGAGE
            AdditionalFeatures.InsuranceType.ACCIDENT -> InsuranceParams.InsuranceType.ACCIDENT
        }
    }
}
