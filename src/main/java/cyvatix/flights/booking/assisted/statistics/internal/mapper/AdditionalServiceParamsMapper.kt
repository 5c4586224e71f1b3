/*
 * Turns a domain additional-service entry into the statistics-layer AdditionalServiceParams. The
 * code goes through SsrParamsMapper's SsrCode extension, the type through the enum translation
 * below, and the price is reduced to its raw value. Nothing is cached, so each call builds a fresh
 * object.
 */
package cyvatix.flights.booking.assisted.statistics.internal.mapper

import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures
import cyvatix.flights.booking.assisted.statistics.internal.mapper.SsrParamsMapper.SsrCode
import cyvatix.flights.booking.assisted.statistics.internal.model.AdditionalServiceParams

internal object AdditionalServiceParamsMapper {

    /**
     * The call inside resolves to the AdditionalServiceParams constructor and not back to this
     * function, because its named arguments match only the data class parameters.
     */
    fun AdditionalServiceParams(additionalService: AdditionalFeatures.AdditionalService): AdditionalServiceParams {
        return AdditionalServiceParams(
            ssrCode = additionalService.code.SsrCode(),
            id = additionalService.id,
            type = additionalService.type.AdditionalServiceType(),
            price = additionalService.price.value
        )
    }

    fun AdditionalFeatures.AdditionalServiceType.AdditionalServiceType(): AdditionalServiceParams.AdditionalServiceType {
        // The when has no else branch, so adding a constant to the domain enum stops compilation
        // until a matching branch is added here.
        return when (this) {
            AdditionalFeatures.AdditionalServiceType.WARRANTY_RETURN_TICKET -> AdditionalServiceParams.AdditionalServiceType.WARRANTY_RETURN_TICKET
            AdditionalFeatures.AdditionalServiceType.WARRANTY_QUICK_RETURN_MONEY -> AdditionalServiceParams.AdditionalServiceType.WARRANTY_QUICK_RETURN_MONEY
            AdditionalFeatures.AdditionalServiceType.NOTICE_SMS_FLIGHT_CANCEL -> AdditionalServiceParams.AdditionalServiceType.NOTICE_SMS_FLIGHT_CANCEL
            AdditionalFeatures.AdditionalServiceType.NOTICE_SMS_ABOUT_ROUTE -> AdditionalServiceParams.AdditionalServiceType.NOTICE_SMS_ABOUT_ROUTE
            AdditionalFeatures.AdditionalServiceType.NOTICE_SMS_ABOUT_TICKET -> AdditionalServiceParams.AdditionalServiceType.NOTICE_SMS_ABOUT_TICKET
            AdditionalFeatures.AdditionalServiceType.SMS_FOR_RELATIVES -> AdditionalServiceParams.AdditionalServiceType.SMS_FOR_RELATIVES
            AdditionalFeatures.AdditionalServiceType.ONLINE_CHECK_IN -> AdditionalServiceParams.AdditionalServiceType.ONLINE_CHECK_IN
        }
    }
}
