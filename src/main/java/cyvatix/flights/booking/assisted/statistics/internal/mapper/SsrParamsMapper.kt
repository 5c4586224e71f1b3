/*
 * Converts a domain Ssr into the SsrParams record that SsrSubmitEvent encodes, copying the indices
 * and value and translating the code enum.
 */
package cyvatix.flights.booking.assisted.statistics.internal.mapper

import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures
import cyvatix.flights.booking.assisted.domain.model.Ssr
import cyvatix.flights.booking.assisted.statistics.internal.model.SsrParams

internal object SsrParamsMapper {

    /**
     * The function shares its name with the class it returns; the call inside uses named
     * constructor arguments, so it resolves to the data class constructor, not back to this
     * function.
     */
    fun SsrParams(ssr: Ssr): SsrParams = SsrParams(
        passengerIndex = ssr.passengerIndex,
        flightIndex = ssr.flightIndex,
        segmentIndex = ssr.segmentIndex,
        ssrCode = ssr.code.SsrCode(),
        value = ssr.value,
    )

    /**
     * The when has no else, so a new domain code won't compile until it is mapped here.
     */
    fun AdditionalFeatures.SsrCode.SsrCode(): SsrParams.SsrCode = when (this) {
        AdditionalFeatures.SsrCode.BAGGAGE -> SsrParams.SsrCode.BAGGAGE
        AdditionalFeatures.SsrCode.HAND_BAGGAGE -> SsrParams.SsrCode.HAND_BAGGAGE
        AdditionalFeatures.SsrCode.INSURANCE -> SsrParams.SsrCode.INSURANCE
        AdditionalFeatures.SsrCode.ADDITIONAL_SERVICE -> SsrParams.SsrCode.ADDITIONAL_SERVICE
    }
}
