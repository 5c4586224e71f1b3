package cyvatix.flights.booking.assisted.insurance.model

import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.prices.model.PricesDataModel

/** The insurances screen: the offered insurances and the order's price with the checked ones. */
data class InsurancesDataModel(
    val insuranceItemModels: List<InsuranceItemModel>,
    val totalTicketsPrice: Price,
    val totalAdditionalServicesPrice: Price?,
    val totalAdditionalBaggagePrice: Price?,
) {
    /** Rebuilt by copy(); the insurances part sums the checked items, null when none is checked. */
    val prices: PricesDataModel = PricesDataModel(
        totalTicketsPrice = totalTicketsPrice,
        totalInsurancesPrice = insuranceItemModels
            .filter(InsuranceItemModel::isChecked)
            .map { it.insurance.price }
            .sum(),
        totalAdditionalServicesPrice = totalAdditionalServicesPrice,
        totalAdditionalBaggagePrice = totalAdditionalBaggagePrice,
    )
}

/** One price in the first one's currency; null for none. */
internal fun List<Price>.sum(): Price? =
    takeIf(List<Price>::isNotEmpty)?.let { prices ->
        Price(currencyCode = prices.first().currencyCode, value = prices.sumOf(Price::value))
    }
