/*
 * Translates the add-SSR response into the domain AddSsrResult by branching on its status.
 * SUCCESS, UNAVAILABLE and UNKNOWN become fixed results, while each other status reads its
 * matching optional payload. Nested error maps and codes are converted through AddSsrError and
 * AddSSRErrorCode, with SSR codes going through AdditionalFeaturesMapper.
 */
package cyvatix.flights.booking.assisted.data.internal.mapper

import cyvatix.flights.booking.assisted.data.api.model.AddSsrResponse
import cyvatix.flights.booking.assisted.domain.model.AddSsrResult
import cyvatix.flights.booking.assisted.domain.model.AddSsrResult.AddSsrErrorCode
import cyvatix.flights.booking.assisted.domain.model.AddSsrResult.Failure
import cyvatix.flights.booking.assisted.domain.model.AddSsrResult.Success

internal object AddSsrResultMapper {

  fun AddSsrResult(addSsrResponse: AddSsrResponse): AddSsrResult {
    return when (addSsrResponse.status) {
      AddSsrResponse.AddSsrStatusDto.SUCCESS -> {
        Success
      }
      AddSsrResponse.AddSsrStatusDto.PRICE_CHANGE -> {
        // PRICE_CHANGE requires priceChange to be present; if it is null, checkNotNull throws
        // IllegalStateException instead of returning a result.
        Failure.PriceChanged(TariffPaymentInfoMapper.TariffPaymentInfo(checkNotNull(addSsrResponse.priceChange)))
      }
      AddSsrResponse.AddSsrStatusDto.ADD_SSR_ERROR -> {
        // The same contract holds here: an ADD_SSR_ERROR status without addSsrError throws.
        AddSsrError(checkNotNull(addSsrResponse.addSsrError))
      }
      AddSsrResponse.AddSsrStatusDto.VALIDATION_ERROR -> {
        // Unlike the branches above, a missing validationError is allowed and yields a failure
        // with a null message and field.
        Failure.ValidationError(
          addSsrResponse.validationError?.message,
          addSsrResponse.validationError?.field
        )
      }
      AddSsrResponse.AddSsrStatusDto.ERROR -> {
        Failure.GenericError(addSsrResponse.error?.message)
      }
      AddSsrResponse.AddSsrStatusDto.UNAVAILABLE -> {
        Failure.NotAvailableError
      }
      AddSsrResponse.AddSsrStatusDto.UNKNOWN -> {
        Failure.UnknownError
      }
    }
  }

  /**
   * Both the keys and the values of the per-code map are converted. Because the SSR code mapping
   * is one-to-one, mapKeys cannot merge two entries into one.
   */
  fun AddSsrError(dto: AddSsrResponse.AddSsrErrorDto): Failure.AddSsrError =
    Failure.AddSsrError(
      dto.ssrToErrorCode
        .mapKeys { (ssrCode, _) -> AdditionalFeaturesMapper.SsrCode(ssrCode) }
        .mapValues { (_, error) -> AddSSRErrorCode(error) }
    )

  fun AddSSRErrorCode(addSsrErrorCodeDto: AddSsrResponse.AddSsrErrorCodeDto) =
    when (addSsrErrorCodeDto) {
      AddSsrResponse.AddSsrErrorCodeDto.UNAVAILABLE -> AddSsrErrorCode.UNAVAILABLE
      AddSsrResponse.AddSsrErrorCodeDto.NOT_MATCH -> AddSsrErrorCode.NOT_MATCH
      AddSsrResponse.AddSsrErrorCodeDto.ALREADY_ADDED -> AddSsrErrorCode.ALREADY_ADDED
      AddSsrResponse.AddSsrErrorCodeDto.INVALID_VALUE -> AddSsrErrorCode.INVALID_VALUE
      AddSsrResponse.AddSsrErrorCodeDto.PRICE_CHANGED -> AddSsrErrorCode.PRICE_CHANGED
      AddSsrResponse.AddSsrErrorCodeDto.REQUEST_ERROR -> AddSsrErrorCode.REQUEST_ERROR
      AddSsrResponse.AddSsrErrorCodeDto.UNKNOWN -> AddSsrErrorCode.UNKNOWN
    }
}
