/*
 * Builds the domain fare price from a server amount and a currency. The single-argument form takes
 * both from a RepriceResponse and delegates to the two-argument one.
 */
package cyvatix.flights.booking.assisted.data.internal.mapper

import cyvatix.flights.booking.assisted.data.api.model.RepriceResponse
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData

internal object TariffPaymentInfoMapper {

    /**
     * Takes currency separately because PriceInfoDto holds only the total amount.
     */
    fun TariffPaymentInfo(
        paymentInfo: RepriceResponse.PriceInfoDto,
        currency: String,
    ): AssistedBookingInitData.TariffPaymentInfo =
        AssistedBookingInitData.TariffPaymentInfo(currency = currency, totalAmount = paymentInfo.totalAmount)

    /** The order's new price after a price change. */
    fun TariffPaymentInfo(priceChange: RepriceResponse): AssistedBookingInitData.TariffPaymentInfo =
        TariffPaymentInfo(paymentInfo = priceChange.priceInfo, currency = priceChange.currency)
}
