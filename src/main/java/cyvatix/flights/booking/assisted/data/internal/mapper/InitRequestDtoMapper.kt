/*
 * Builds the request that opens an order from the params the assisted booking starts with. The
 * order id and gate key are unwrapped through origin, and the currency is sent as its code.
 */
package cyvatix.flights.booking.assisted.data.internal.mapper

import cyvatix.flights.booking.assisted.data.api.model.InitRequestDto
import cyvatix.flights.booking.assisted.data.api.model.PassengersCountDto
import cyvatix.flights.booking.assisted.data.api.model.PriceDto
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams

internal object InitRequestDtoMapper {

    /**
     * Only the ids, the marker, the proposal sign and the ticket's route, dates, passenger counts
     * and price go out; the params' airports map is not sent. The DTO's infants comes from the
     * domain infants getter, which returns babies.
     */
    fun InitRequestDto(params: AssistedBookingInitParams): InitRequestDto = InitRequestDto(
        searchId = params.searchId,
        offerOrderId = params.orderId.origin,
        marker = params.marker,
        gateId = params.buyInfo.gateKey.origin,
        proposalSign = params.buyInfo.proposalSign,
        originAirport = params.ticket.originAirport,
        destinationAirport = params.ticket.destinationAirport,
        departureDate = params.ticket.departureDate,
        returnDate = params.ticket.returnDate,
        passengers = params.ticket.passengers.let { PassengersCountDto(it.adults, it.children, it.infants) },
        price = PriceDto(currencyCode = params.ticket.price.currencyCode.code, value = params.ticket.price.value),
    )
}
