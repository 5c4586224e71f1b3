/*
 * Holds the state of the services screen and derives the combined price summary from it.
 */
package cyvatix.flights.booking.assisted.services.model

import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.prices.model.PricesDataModel

data class ServicesDataModel(
    val additionalServiceItemModels: List<AdditionalServiceItemModel>,
    val totalTicketsPrice: Price,
    val totalInsurancesPrice: Price?,
    val totalAdditionalBaggagePrice: Price?
) {
    /**
     * Computed once whenever the class is constructed, including through `copy`. Only checked
     * items count, and none checked gives null. The currency comes from the first checked item,
     * e.g. checked prices of 100 and 50 give 150.
     */
    val prices: PricesDataModel = PricesDataModel(
        totalTicketsPrice = totalTicketsPrice,
        totalInsurancesPrice = totalInsurancesPrice,
        totalAdditionalServicesPrice = additionalServiceItemModels
            .filter(AdditionalServiceItemModel::isChecked)
            .takeIf(List<AdditionalServiceItemModel>::isNotEmpty)
            ?.map { item -> item.additionalService.price }
            ?.let { prices ->
                Price(
                    currencyCode = prices.first().currencyCode,
                    value = prices.sumOf(Price::value)
                )
            },
        totalAdditionalBaggagePrice = totalAdditionalBaggagePrice
    )
}
