/*
 * Models the extras a gate offers an order: baggage, hand baggage, insurances and services, with
 * display config for the insurances. Each list may be missing and then decodes as null. Each item
 * carries an SsrCodeDto, which also names the extra in add-extras requests and in their error map.
 */
package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The extras the gate offers; baggage prices are in [currencyCode]. */
@Serializable
data class AdditionalFeaturesDto(
    val currencyCode: String,
    val baggages: List<AdditionalBaggageDto>? = null,
    val handBaggages: List<AdditionalBaggageDto>? = null,
    val insurances: List<InsuranceDto>? = null,
    val services: List<AdditionalServiceDto>? = null,
    val config: ConfigDto? = null,
) {
    /**
     * Wire names of the kinds of extras, shared with AddSsrParamsDto and AddSsrResponse.
     */
    @Serializable
    enum class SsrCodeDto {
        @SerialName("baggage") BAGGAGE,
        @SerialName("hand_baggage") HAND_BAGGAGE,
        @SerialName("insurance") INSURANCE,
        @SerialName("additional_service") ADDITIONAL_SERVICE,
    }

    /** [weight] is the allowance ("1PC23"); [prices] of the 1st, 2nd... such bag. */
    @Serializable
    data class AdditionalBaggageDto(
        val code: SsrCodeDto,
        val weight: String? = null,
        val prices: List<Double>,
        val segmentIndex: Int,
        val passengerIndex: Int,
    )

    /**
     * details defaults to an empty list, while incompatibleInsuranceIds stays null when absent.
     * The latter holds the ids of other insurances.
     */
    @Serializable
    data class InsuranceDto(
        val code: SsrCodeDto,
        val id: String,
        val type: InsuranceTypeDto,
        val infoLink: String? = null,
        val details: List<InsuranceDetailsDto> = emptyList(),
        val price: PriceDto,
        val incompatibleInsuranceIds: List<String>? = null,
    )

    /**
     * Holds one titled block of an insurance's details, and values may be absent.
     */
    @Serializable
    data class InsuranceDetailsDto(
        val title: String,
        val values: List<String>? = null,
    )

    /**
     * Lists the insurance kinds, where only the string "unknown" maps to UNKNOWN.
     */
    @Serializable
    enum class InsuranceTypeDto {
        @SerialName("accident") ACCIDENT,
        @SerialName("baggage") BAGGAGE,
        @SerialName("cancellation") CANCELLATION,
        @SerialName("unknown") UNKNOWN,
    }

    /**
     * Holds one paid service, priced with PriceDto.
     */
    @Serializable
    data class AdditionalServiceDto(
        val code: SsrCodeDto,
        val id: String,
        val type: AdditionalServiceTypeDto,
        val price: PriceDto,
    )

    /**
     * Lists the service kinds the app can decode, and a value outside this list fails decoding.
     */
    @Serializable
    enum class AdditionalServiceTypeDto {
        @SerialName("warranty_return_ticket") WARRANTY_RETURN_TICKET,
        @SerialName("warranty_quick_return_money") WARRANTY_QUICK_RETURN_MONEY,
        @SerialName("notice_sms_flight_cancel") NOTICE_SMS_FLIGHT_CANCEL,
        @SerialName("notice_sms_about_route") NOTICE_SMS_ABOUT_ROUTE,
        @SerialName("notice_sms_about_ticket") NOTICE_SMS_ABOUT_TICKET,
        @SerialName("sms_for_relatives") SMS_FOR_RELATIVES,
        @SerialName("online_check_in") ONLINE_CHECK_IN,
        @SerialName("unknown") UNKNOWN,
    }

    /** How the app shows the extras. */
    @Serializable
    data class ConfigDto(
        val insurances: List<InsuranceConfigDto>? = null,
    )

    /**
     * Only id is required, and every other field decodes as null when absent.
     */
    @Serializable
    data class InsuranceConfigDto(
        val id: String,
        val category: AdditionalFeatureCategoryDto? = null,
        val iconType: String? = null,
        val isNotInsurance: Boolean? = null,
    )

    /**
     * Lists the categories an insurance may be shown under.
     */
    @Serializable
    enum class AdditionalFeatureCategoryDto {
        @SerialName("default") DEFAULT,
        @SerialName("popular") POPULAR,
        @SerialName("relevant") RELEVANT,
    }
}
