/*
 * Describes the JSON shape of one additional service: its SSR code under "ssr_code", its id, its
 * type and its price.
 */
package cyvatix.flights.booking.assisted.statistics.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AdditionalServiceParams(
    @SerialName("ssr_code")
    val ssrCode: SsrParams.SsrCode,
    val id: String,
    val type: AdditionalServiceType,
    val price: Double,
) {
    @Serializable
    enum class AdditionalServiceType {
        @SerialName("warranty_return_ticket") WARRANTY_RETURN_TICKET,
        @SerialName("warranty_quick_return_money") WARRANTY_QUICK_RETURN_MONEY,
        @SerialName("notice_sms_flight_cancel") NOTICE_SMS_FLIGHT_CANCEL,
        @SerialName("notice_sms_about_route") NOTICE_SMS_ABOUT_ROUTE,
        @SerialName("notice_sms_about_ticket") NOTICE_SMS_ABOUT_TICKET,
        @SerialName("sms_for_relatives") SMS_FOR_RELATIVES,
        @SerialName("online_check_in") ONLINE_CHECK_IN,
    }
}
