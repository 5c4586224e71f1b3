/*
 * Chooses the TicketBaggage state from a nullable BaggageInfo, and calls BaggageMapper for details
 * only when baggage is included.
 */
package ru.cyvatix.screen.ticket.adapter.v1.baggage

import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.screen.ticket.features.baggage.domain.model.TicketBaggage

internal class TicketBaggageMapper(
  private val baggageMapper: BaggageMapper
) {

  fun mapTicketBaggage(baggageDto: BaggageInfo?): TicketBaggage = when {
    baggageDto == null -> TicketBaggage.Unavailable
    else -> when (baggageDto.bagsType) {
      BaggageInfo.Type.BAGGAGE_INCLUDED -> TicketBaggage.Included(baggageMapper.mapBaggage(baggageDto))
      BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> TicketBaggage.NotIncluded
      else -> TicketBaggage.Unavailable
    }
  }
}
