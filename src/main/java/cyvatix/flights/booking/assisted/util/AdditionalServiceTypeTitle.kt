/*
 * Maps each domain additional-service type to the string resource of its title. The when has no
 * else, so a new type won't compile until a title is added here.
 */
package cyvatix.flights.booking.assisted.util

import androidx.annotation.StringRes
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalServiceType

/** The service's name as the user sees it. */
@get:StringRes
val AdditionalServiceType.title: Int
    get() = when (this) {
        // Returns an Int resource id, not text; a Resources or Context lookup turns it into the
        // title, and @get:StringRes lets lint check its use as a string id.
        AdditionalServiceType.WARRANTY_RETURN_TICKET -> R.string.assisted_booking_service_warranty_return_ticket_title
        AdditionalServiceType.WARRANTY_QUICK_RETURN_MONEY -> R.string.assisted_booking_service_warranty_quick_return_money_title
        AdditionalServiceType.NOTICE_SMS_FLIGHT_CANCEL -> R.string.assisted_booking_service_notice_sms_flight_cancel_title
        AdditionalServiceType.NOTICE_SMS_ABOUT_ROUTE -> R.string.assisted_booking_service_notice_sms_about_route_title
        AdditionalServiceType.NOTICE_SMS_ABOUT_TICKET -> R.string.assisted_booking_service_notice_sms_about_ticket_title
        AdditionalServiceType.SMS_FOR_RELATIVES -> R.string.assisted_booking_service_sms_for_relatives_title
        AdditionalServiceType.ONLINE_CHECK_IN -> R.string.assisted_booking_service_online_check_in_title
    }
