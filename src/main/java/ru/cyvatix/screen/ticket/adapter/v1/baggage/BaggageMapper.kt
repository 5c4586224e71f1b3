/*
 * Converts a BaggageInfo DTO into the domain Baggage model, widening ints to doubles. Helper
 * extensions derive the total weight and the three dimensions from the dimensions list.
 */
package ru.cyvatix.screen.ticket.adapter.v1.baggage

import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.screen.ticket.features.baggage.domain.model.Baggage

internal class BaggageMapper {

  fun mapBaggage(baggageDto: BaggageInfo): Baggage = Baggage(
    count = baggageDto.maxBags,
    weight = baggageDto.maxBagsKg.toDouble(),
    totalWeight = baggageDto.totalWeight()?.toDouble(),
    length = baggageDto.baggageLength()?.toDouble(),
    width = baggageDto.baggageWidth()?.toDouble(),
    height = baggageDto.baggageHeight()?.toDouble(),
    sumDimension = baggageDto.sumDimensions()?.toDouble(),
  )

  /**
   * Zero or negative per-bag weight gives null; for example, 2 bags of 23 kg gives 46.
   */
  fun BaggageInfo.totalWeight(): Int? = maxBagsKg.takeIf { it > 0 }?.let { maxBags * it }

  fun BaggageInfo.baggageLength(): Int? = bagsDimensions.firstOrNull()

  fun BaggageInfo.baggageWidth(): Int? = bagsDimensions.getOrNull(1)

  fun BaggageInfo.baggageHeight(): Int? = bagsDimensions.getOrNull(2)

  /**
   * Summed only when exactly three dimensions exist, so [55, 40, 20] gives 115. Any other size
   * gives null, while length or width may still be set.
   */
  fun BaggageInfo.sumDimensions(): Int? =
    bagsDimensions.takeIf { it.isNotEmpty() && it.size == 3 }?.sum()
}
