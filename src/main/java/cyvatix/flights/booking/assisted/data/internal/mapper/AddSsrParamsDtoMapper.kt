/*
 * Builds the add-SSR request body from domain Ssr selections. Each Ssr is mapped, in list order,
 * to a DTO that copies its passenger, flight and segment indexes and its value and converts its
 * code enum.
 */
package cyvatix.flights.booking.assisted.data.internal.mapper

import cyvatix.flights.booking.assisted.data.api.model.AddSsrParamsDto
import cyvatix.flights.booking.assisted.data.api.model.AdditionalFeaturesDto
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures
import cyvatix.flights.booking.assisted.domain.model.Ssr

internal object AddSsrParamsDtoMapper {
  fun AddSsrParamsDto(ssr: List<Ssr>) =
    AddSsrParamsDto(ssr.map(::SsrDto))

  fun SsrDto(ssr: Ssr) =
    AddSsrParamsDto.SsrDto(
      passengerIndex = ssr.passengerIndex,
      flightIndex = ssr.flightIndex,
      segmentIndex = ssr.segmentIndex,
      code = SsrCodeDto(ssr.code),
      value = ssr.value
    )

  /**
   * The when is exhaustive and has no else branch, so adding a domain SsrCode will not compile
   * until a DTO counterpart is mapped here.
   */
  fun SsrCodeDto(code: AdditionalFeatures.SsrCode) =
    when (code) {
      AdditionalFeatures.SsrCode.BAGGAGE -> AdditionalFeaturesDto.SsrCodeDto.BAGGAGE
      AdditionalFeatures.SsrCode.HAND_BAGGAGE -> AdditionalFeaturesDto.SsrCodeDto.HAND_BAGGAGE
      AdditionalFeatures.SsrCode.INSURANCE -> AdditionalFeaturesDto.SsrCodeDto.INSURANCE
      AdditionalFeatures.SsrCode.ADDITIONAL_SERVICE ->
        AdditionalFeaturesDto.SsrCodeDto.ADDITIONAL_SERVICE
    }
}
