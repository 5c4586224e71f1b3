/*
 * Builds the data for the services screen from domain lists. It sums the insurance and baggage
 * totals, turns each offered service into an item that knows whether it is booked, and sorts the
 * items by type. `AdditionalServiceModel` resolves the localized title and description through the
 * `StringProvider`. `AdditionalServiceTypeModel` maps the domain type to the UI enum, which is the
 * reverse of `AdditionalServiceMapper.AdditionalServiceType`.
 */
package cyvatix.flights.booking.assisted.services.mapper

import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.additionalbaggage.model.AdditionalBaggageItemModel.SegmentAdditionalBaggageItemModel
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalService
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalServiceType
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.Insurance
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData.GateInfo
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData.Tariff
import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceItemModel
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceModel
import cyvatix.flights.booking.assisted.services.model.AdditionalServiceModel.AdditionalServiceTypeModel
import cyvatix.flights.booking.assisted.services.model.ServicesDataModel
import cyvatix.flights.booking.assisted.util.title
import cyvatix.flights.booking.assisted.util.totalPrice

import com.ixdelia.utils.resources.StringProvider

internal object ServicesDataModelMapper {
    fun ServicesDataModel(
        additionalServices: List<AdditionalService>,
        bookedAdditionalServices: List<AdditionalService>,
        bookedAdditionalBaggage: List<SegmentAdditionalBaggageItemModel>,
        bookedInsurances: List<Insurance>,
        bookedFare: Tariff,
        gateInfo: GateInfo,
        stringProvider: StringProvider
    ): ServicesDataModel {
        // The fare total is always present, while the insurance and baggage totals below may be
        // null.
        val bookedFarePrice = bookedFare.totalPrice
        // Null when no insurance is booked; otherwise the currency comes from the first price only
        // and the values are added, e.g. insurances of 300 and 200 give a Price of 500 in the
        // first one's currency.
        val insurancesTotalPrice: Price? = bookedInsurances
            .takeIf(List<Insurance>::isNotEmpty)
            ?.map(Insurance::price)
            ?.let { prices ->
                Price(
                    currencyCode = prices.first().currencyCode,
                    value = prices.sumOf(Price::value)
                )
            }

        // Uses the same rule for baggage, one price per segment item: an empty list gives null
        // rather than a zero price.
        val bookedAdditionalBaggagePrice: Price? = bookedAdditionalBaggage
            .takeIf(List<SegmentAdditionalBaggageItemModel>::isNotEmpty)
            ?.map(SegmentAdditionalBaggageItemModel::price)
            ?.let { prices ->
                Price(
                    currencyCode = prices.first().currencyCode,
                    value = prices.sumOf(Price::value)
                )
            }

        // Each offered service counts as checked when any booked service has the same id, so
        // matching is by id alone. Booked services that are not in `additionalServices` produce no
        // item. `sortedBy` on an enum uses declaration order and is stable, so items of the same
        // type keep their input order.
        val additionalServiceItemModels = additionalServices
            .map { additionalService ->
                AdditionalServiceItemModel(
                    additionalService = AdditionalServiceModel(additionalService, gateInfo.label, stringProvider),
                    isChecked = bookedAdditionalServices.any { it.id == additionalService.id }
                )
            }
            .sortedBy { it.additionalService.type }

        // The total for additional services is not passed in; `ServicesDataModel` works it out
        // from the checked items.
        return ServicesDataModel(
            additionalServiceItemModels = additionalServiceItemModels,
            totalTicketsPrice = bookedFarePrice,
            totalInsurancesPrice = insurancesTotalPrice,
            totalAdditionalBaggagePrice = bookedAdditionalBaggagePrice
        )
    }

    /**
     * `label` is the gate label and is used only as the format argument of the
     * warranty-return-ticket description. The title comes from the `title` resource of the type.
     */
    fun AdditionalServiceModel(
        service: AdditionalService,
        label: String?,
        provider: StringProvider
    ): AdditionalServiceModel =
        AdditionalServiceModel(
            id = service.id,
            type = AdditionalServiceTypeModel(service.type),
            title = provider.getString(service.type.title),
            description = when (service.type) {
                AdditionalServiceType.ONLINE_CHECK_IN -> {
                    provider.getString(R.string.assisted_booking_services_online_check_in_description)
                }
                // Here the label is formatted into the description text, so the wording of this
                // description depends on the gate.
                AdditionalServiceType.WARRANTY_RETURN_TICKET -> {
                    provider.getString(R.string.assisted_booking_services_warranty_return_ticket_description, label)
                }
                AdditionalServiceType.WARRANTY_QUICK_RETURN_MONEY -> {
                    provider.getString(R.string.assisted_booking_services_warranty_quick_return_money_description)
                }
                AdditionalServiceType.SMS_FOR_RELATIVES -> {
                    provider.getString(R.string.assisted_booking_services_sms_for_relatives_description)
                }
                AdditionalServiceType.NOTICE_SMS_ABOUT_ROUTE -> {
                    provider.getString(R.string.assisted_booking_services_notice_sms_about_route_description)
                }
                AdditionalServiceType.NOTICE_SMS_ABOUT_TICKET -> {
                    provider.getString(R.string.assisted_booking_services_notice_sms_about_ticket_description)
                }
                // This type has no description string, so its model carries a null description.
                AdditionalServiceType.NOTICE_SMS_FLIGHT_CANCEL -> null
            },
            price = service.price
        )

    /**
     * This mapping must stay exhaustive and mirror
     * `AdditionalServiceMapper.AdditionalServiceType`; a new type needs a branch in both places.
     */
    fun AdditionalServiceTypeModel(type: AdditionalServiceType): AdditionalServiceTypeModel =
        when (type) {
            AdditionalServiceType.ONLINE_CHECK_IN -> AdditionalServiceTypeModel.ONLINE_CHECK_IN
            AdditionalServiceType.NOTICE_SMS_FLIGHT_CANCEL -> AdditionalServiceTypeModel.NOTICE_SMS_FLIGHT_CANCEL
            AdditionalServiceType.SMS_FOR_RELATIVES -> AdditionalServiceTypeModel.SMS_FOR_RELATIVES
            AdditionalServiceType.NOTICE_SMS_ABOUT_TICKET -> AdditionalServiceTypeModel.NOTICE_SMS_ABOUT_TICKET
            AdditionalServiceType.NOTICE_SMS_ABOUT_ROUTE -> AdditionalServiceTypeModel.NOTICE_SMS_ABOUT_ROUTE
            AdditionalServiceType.WARRANTY_QUICK_RETURN_MONEY -> AdditionalServiceTypeModel.WARRANTY_QUICK_RETURN_MONEY
            AdditionalServiceType.WARRANTY_RETURN_TICKET -> AdditionalServiceTypeModel.WARRANTY_RETURN_TICKET
        }
}
