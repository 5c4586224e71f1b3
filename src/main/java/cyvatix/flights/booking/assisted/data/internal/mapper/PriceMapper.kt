/*
 * Copies a server price into the domain Price, field by field.
 */
package cyvatix.flights.booking.assisted.data.internal.mapper

import cyvatix.flights.booking.assisted.data.api.model.PriceDto
import cyvatix.flights.booking.assisted.domain.model.Price

internal object PriceMapper {
    fun Price(dto: PriceDto): Price = Price(currencyCode = dto.currencyCode, value = dto.value)
}
