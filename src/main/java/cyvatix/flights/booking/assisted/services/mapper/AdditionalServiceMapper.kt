/*
 * Converts the presentation model of an additional service back into the domain
 * `AdditionalService`. It does the reverse of the type mapping in `ServicesDataModelMapper`.
 */
package cyvatix.flights.booking.assisted.services.mapper

import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalService
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalServiceType
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.SsrCode
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceModel
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceModel.AdditionalServiceTypeModel

object AdditionalServiceMapper {
    /**
     * The result always carries `SsrCode.ADDITIONAL_SERVICE`, whatever the input is; `id` and
     * `price` are passed across as they are.
     */
    fun AdditionalService(additionalServiceModel: AdditionalServiceModel): AdditionalService =
        AdditionalService(
            code = SsrCode.ADDITIONAL_SERVICE,
            id = additionalServiceModel.id,
            type = AdditionalServiceType(additionalServiceModel.type),
            price = additionalServiceModel.price
        )

    /**
     * This `when` is an expression over an enum, so it must be exhaustive: adding a constant to
     * `AdditionalServiceTypeModel` stops compilation until a branch is added here.
     */
    fun AdditionalServiceType(model: AdditionalServiceTypeModel): AdditionalServiceType =
        when (model) {
            AdditionalServiceTypeModel.ONLINE_CHECK_IN -> AdditionalServiceType.ONLINE_CHECK_IN
            AdditionalServiceTypeModel.NOTICE_SMS_FLIGHT_CANCEL -> AdditionalServiceType.NOTICE_SMS_FLIGHT_CANCEL
            AdditionalServiceTypeModel.WARRANTY_RETURN_TICKET -> AdditionalServiceType.WARRANTY_RETURN_TICKET
            AdditionalServiceTypeModel.WARRANTY_QUICK_RETURN_MONEY -> AdditionalServiceType.WARRANTY_QUICK_RETURN_MONEY
            AdditionalServiceTypeModel.NOTICE_SMS_ABOUT_TICKET -> AdditionalServiceType.NOTICE_SMS_ABOUT_TICKET
            AdditionalServiceTypeModel.NOTICE_SMS_ABOUT_ROUTE -> AdditionalServiceType.NOTICE_SMS_ABOUT_ROUTE
            AdditionalServiceTypeModel.SMS_FOR_RELATIVES -> AdditionalServiceType.SMS_FOR_RELATIVES
        }
}
