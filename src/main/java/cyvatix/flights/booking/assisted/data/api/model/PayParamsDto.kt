/*
 * Request body for paying an order: the card, the 3-D Secure return URL and the price the user
 * accepted.
 */
package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.Serializable
import org.threeten.bp.YearMonth

@Serializable
data class PayParamsDto(
    val paymentCard: PaymentCardDto,
    val threeDsRedirectUrl: String,
    val agreedPrice: PriceDto,
) {
    /**
     * YearMonth has no built-in serializer, so expirationDate goes through YearMonthSerializer.
     */
    @Serializable
    data class PaymentCardDto(
        val number: String,
        val cardholderName: String,
        @Serializable(with = YearMonthSerializer::class)
        val expirationDate: YearMonth,
        val securityCode: String,
    )
}
