package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.Serializable

/** The order's price as it stands now: [priceInfo] in [currency]. */
@Serializable
data class RepriceResponse(
    val currency: String,
    val priceInfo: PriceInfoDto,
) {
    @Serializable
    data class PriceInfoDto(val totalAmount: Double)

    /** The price of each fare ([tariffs] by fare id) in [currency]. */
    @Serializable
    data class PricingInfoDto(
        val currency: String,
        val tariffs: List<TariffPricingDto>,
    )

    @Serializable
    data class TariffPricingDto(
        val id: String,
        val priceInfo: PriceInfoDto,
    )
}
