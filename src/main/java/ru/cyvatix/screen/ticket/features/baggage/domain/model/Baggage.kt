/*
 * Holds a baggage allowance: a piece count plus optional weight and dimension limits.
 */
package ru.cyvatix.screen.ticket.features.baggage.domain.model

data class Baggage(
    val count: Int,
    val weight: Double?,
    val totalWeight: Double?,
    val length: Double?,
    val width: Double?,
    val height: Double?,
    val sumDimension: Double?
)
