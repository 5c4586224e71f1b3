/*
 * Turns the additional-features response DTO into domain AdditionalFeatures, which holds baggage,
 * hand baggage, insurance and service options. The top-level function walks each optional list and
 * hands single entries to per-item mappers. Those mappers return null for items the domain cannot
 * represent, such as an UNKNOWN service or insurance type or baggage with no usable weight, and
 * such items are dropped. Insurance entries also take category, icon and flag data from a config
 * list matched by id, and baggage prices take the response-wide currency code.
 */
package cyvatix.flights.booking.assisted.data.internal.mapper

import cyvatix.flights.booking.assisted.data.api.model.AdditionalFeaturesDto
import cyvatix.flights.booking.assisted.data.api.model.AdditionalFeaturesDto.AdditionalBaggageDto
import cyvatix.flights.booking.assisted.data.api.model.AdditionalFeaturesDto.AdditionalFeatureCategoryDto
import cyvatix.flights.booking.assisted.data.api.model.AdditionalFeaturesDto.AdditionalServiceDto
import cyvatix.flights.booking.assisted.data.api.model.AdditionalFeaturesDto.AdditionalServiceTypeDto
import cyvatix.flights.booking.assisted.data.api.model.AdditionalFeaturesDto.InsuranceConfigDto
import cyvatix.flights.booking.assisted.data.api.model.AdditionalFeaturesDto.InsuranceDetailsDto
import cyvatix.flights.booking.assisted.data.api.model.AdditionalFeaturesDto.InsuranceDto
import cyvatix.flights.booking.assisted.data.api.model.AdditionalFeaturesDto.InsuranceTypeDto
import cyvatix.flights.booking.assisted.data.api.model.AdditionalFeaturesDto.SsrCodeDto
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalBaggage
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalFeatureCategory
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalService
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalServiceType
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.Insurance
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.InsuranceDetails
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.InsuranceType
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.SsrCode
import cyvatix.flights.booking.assisted.domain.model.Price

internal object AdditionalFeaturesMapper {
  fun AdditionalFeatures(
    additionalFeaturesDto: AdditionalFeaturesDto
  ): AdditionalFeatures {
    // A missing list becomes an empty list rather than null, and mapNotNull removes rejected
    // entries. For example, three baggages where one has zero pieces yield two.
    return AdditionalFeatures(
      baggages = additionalFeaturesDto.baggages?.mapNotNull {
        AdditionalBaggage(it, additionalFeaturesDto.currencyCode)
      } ?: emptyList(),
      handBaggages = additionalFeaturesDto.handBaggages?.mapNotNull {
        AdditionalBaggage(it, additionalFeaturesDto.currencyCode)
      } ?: emptyList(),
      insurances = additionalFeaturesDto.insurances?.mapNotNull { insuranceDto ->
        val insuranceConfig =
          additionalFeaturesDto.config?.insurances?.find { it.id == insuranceDto.id }
        // Config is matched by id and the first match wins. With no config list or no matching id,
        // the insurance still maps, using the defaults chosen in Insurance.
        Insurance(insuranceDto, insuranceConfig)
      } ?: emptyList(),
      services = additionalFeaturesDto.services?.mapNotNull(::AdditionalService) ?: emptyList()
    )
  }

  fun AdditionalService(dto: AdditionalServiceDto): AdditionalService? {
    // The return null inside the type argument leaves this function before the object is built, so
    // a service whose type maps to null is dropped by the caller's mapNotNull.
    return AdditionalService(
      code = SsrCode(dto.code),
      id = dto.id,
      type = AdditionalServiceType(dto.type) ?: return null,
      price = PriceMapper.Price(dto.price),
    )
  }

  fun AdditionalServiceType(dto: AdditionalServiceTypeDto): AdditionalServiceType? {
    return when (dto) {
      AdditionalServiceTypeDto.WARRANTY_RETURN_TICKET -> AdditionalServiceType.WARRANTY_RETURN_TICKET
      AdditionalServiceTypeDto.WARRANTY_QUICK_RETURN_MONEY -> AdditionalServiceType.WARRANTY_QUICK_RETURN_MONEY
      AdditionalServiceTypeDto.NOTICE_SMS_FLIGHT_CANCEL -> AdditionalServiceType.NOTICE_SMS_FLIGHT_CANCEL
      AdditionalServiceTypeDto.NOTICE_SMS_ABOUT_ROUTE -> AdditionalServiceType.NOTICE_SMS_ABOUT_ROUTE
      AdditionalServiceTypeDto.NOTICE_SMS_ABOUT_TICKET -> AdditionalServiceType.NOTICE_SMS_ABOUT_TICKET
      AdditionalServiceTypeDto.SMS_FOR_RELATIVES -> AdditionalServiceType.SMS_FOR_RELATIVES
      AdditionalServiceTypeDto.ONLINE_CHECK_IN -> AdditionalServiceType.ONLINE_CHECK_IN
      // UNKNOWN has no domain value; the null makes the service mapper skip the entry.
      AdditionalServiceTypeDto.UNKNOWN -> null
    }
  }

  fun Insurance(
    dto: InsuranceDto,
    insuranceConfig: InsuranceConfigDto?
  ): Insurance? {
    // As with services, an UNKNOWN insurance type aborts construction and returns null. Category
    // falls back to DEFAULT when the config or its category is absent, and comparing with true
    // turns a missing isNotInsurance into false.
    return Insurance(
      code = SsrCode(dto.code),
      id = dto.id,
      type = InsuranceType(dto.type) ?: return null,
      infoLink = dto.infoLink,
      details = dto.details.map(::InsuranceDetails),
      price = PriceMapper.Price(dto.price),
      category = insuranceConfig
        ?.category
        ?.let { AdditionalFeatureCategory(it) }
        ?: AdditionalFeatureCategory.DEFAULT,
      iconType = insuranceConfig?.iconType,
      isNotInsurance = insuranceConfig?.isNotInsurance == true,
      incompatibleInsuranceIds = dto.incompatibleInsuranceIds ?: emptyList()
    )
  }

  fun AdditionalFeatureCategory(
    dto: AdditionalFeatureCategoryDto
  ) =
    when (dto) {
      AdditionalFeatureCategoryDto.DEFAULT -> AdditionalFeatureCategory.DEFAULT
      AdditionalFeatureCategoryDto.POPULAR -> AdditionalFeatureCategory.POPULAR
      AdditionalFeatureCategoryDto.RELEVANT -> AdditionalFeatureCategory.RELEVANT
    }

  /**
   * A null values list becomes empty, so the domain details always carry a non-null list.
   */
  fun InsuranceDetails(dto: InsuranceDetailsDto): InsuranceDetails {
    return InsuranceDetails(
      title = dto.title,
      values = dto.values ?: emptyList()
    )
  }

  fun InsuranceType(dto: InsuranceTypeDto): InsuranceType? {
    return when (dto) {
      InsuranceTypeDto.ACCIDENT -> InsuranceType.ACCIDENT
      InsuranceTypeDto.BAGGAGE -> InsuranceType.BAGGAGE
      InsuranceTypeDto.CANCELLATION -> InsuranceType.CANCELLATION
      InsuranceTypeDto.UNKNOWN -> null
    }
  }

  /**
   * AddSsrResultMapper also calls this to convert its error-map keys; each DTO code maps to a
   * distinct domain code.
   */
  fun SsrCode(ssrCodeDto: SsrCodeDto) =
    when (ssrCodeDto) {
      SsrCodeDto.BAGGAGE -> SsrCode.BAGGAGE
      SsrCodeDto.HAND_BAGGAGE -> SsrCode.HAND_BAGGAGE
      SsrCodeDto.INSURANCE -> SsrCode.INSURANCE
      SsrCodeDto.ADDITIONAL_SERVICE -> SsrCode.ADDITIONAL_SERVICE
    }

  fun AdditionalBaggage(
    dto: AdditionalBaggageDto,
    currencyCode: String
  ): AdditionalBaggage? {
    val weight = BaggageAllowanceMapper.BaggageAllowance(dto.weight)
    // Baggage is kept only when a weight came back and its piece count is not zero. A weight with
    // pieces 0 returns null here, and the entry disappears from the baggage list.
    return if (weight != null && weight.pieces != 0) {
      // Each raw price becomes a Price in the shared currency, converted to Double. intern() lets
      // all prices reuse one string instance for equal currency codes.
      AdditionalBaggage(
        code = SsrCode(dto.code),
        weight = weight,
        prices = dto.prices.map { Price(currencyCode.intern(), it.toDouble()) },
        segmentIndex = dto.segmentIndex,
        passengerIndex = dto.passengerIndex
      )
    } else {
      null
    }
  }
}
