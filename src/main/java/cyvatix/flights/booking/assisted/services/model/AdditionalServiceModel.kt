/*
 * Holds the display data for one additional service. The nested enum carries the tint color and
 * icon for each service type.
 */
package cyvatix.flights.booking.assisted.services.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.domain.model.Price

data class AdditionalServiceModel(
    val id: String,
    val type: AdditionalServiceTypeModel,
    val title: String,
    val description: String?,
    val price: Price
) {
    /**
     * The order in which constants are declared is the order in which `ServicesDataModelMapper`
     * sorts items on screen, so reordering them changes the list. Online check-in is tinted pink,
     * the cancellation notice and warranties purple, and the other SMS services blue.
     */
    enum class AdditionalServiceTypeModel(
        @ColorRes val tint: Int,
        @DrawableRes val icon: Int
    ) {
        ONLINE_CHECK_IN(R.color.pink_50, R.drawable.ic_additional_service_online_check_in_24dp),
        NOTICE_SMS_FLIGHT_CANCEL(R.color.purple_50, R.drawable.ic_additional_service_notice_sms_flight_cancel_24dp),
        WARRANTY_RETURN_TICKET(R.color.purple_50, R.drawable.ic_additional_service_warranty_return_ticket_24dp),
        WARRANTY_QUICK_RETURN_MONEY(R.color.purple_50, R.drawable.ic_additional_service_warranty_quick_return_money_24dp),
        NOTICE_SMS_ABOUT_TICKET(R.color.blue_50, R.drawable.ic_additional_service_notice_sms_about_ticket_24dp),
        NOTICE_SMS_ABOUT_ROUTE(R.color.blue_50, R.drawable.ic_additional_service_notice_sms_about_route_24dp),
        SMS_FOR_RELATIVES(R.color.blue_50, R.drawable.ic_additional_service_sms_for_relatives_24dp),
    }
}
