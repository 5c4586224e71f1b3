/*
 * Builds the payment request DTO from the domain PayParams. PayParamsDto converts the card and the
 * agreed price through the two extension helpers, and copies the 3-DS redirect URL unchanged.
 */
package cyvatix.flights.booking.assisted.data.internal.mapper

import cyvatix.flights.booking.assisted.data.api.model.PayParamsDto
import cyvatix.flights.booking.assisted.data.api.model.PriceDto
import cyvatix.flights.booking.assisted.domain.model.PayParams
import cyvatix.flights.booking.assisted.domain.model.Price

internal object PayParamsDtoMapper {

    fun PayParams.PaymentCard.PaymentCardDto(): PayParamsDto.PaymentCardDto {
        return PayParamsDto.PaymentCardDto(
            number = number,
            cardholderName = cardholderName,
            expirationDate = expirationDate,
            securityCode = securityCode,
        )
    }

    /**
     * The currency code is interned, so equal codes share one String instance from the JVM pool.
     * The value is copied as it is.
     */
    fun Price.PriceDto(): PriceDto {
        return PriceDto(
            currencyCode = currencyCode.intern(),
            value = value,
        )
    }

    fun PayParamsDto(payParams: PayParams): PayParamsDto {
        return PayParamsDto(
            paymentCard = payParams.paymentCard.PaymentCardDto(),
            threeDsRedirectUrl = payParams.threeDsRedirectUrl,
            agreedPrice = payParams.agreedPrice.PriceDto(),
        )
    }
}
