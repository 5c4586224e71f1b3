package ru.cyvatix.core.search.`object`

/**
 * A v1 offer's baggage allowance: whether baggage is included ([bagsType]), how many bags
 * ([maxBags]) of what weight each ([maxBagsKg], 0 when not given) and the bag's dimensions in cm
 * (length, width, height; empty when not given).
 */
data class BaggageInfo(
    val bagsType: Type,
    val maxBags: Int,
    val maxBagsKg: Int,
    val bagsDimensions: List<Int>,
) {
    enum class Type { BAGGAGE_INCLUDED, BAGGAGE_NOT_INCLUDED }
}
