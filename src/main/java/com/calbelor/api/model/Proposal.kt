package com.calbelor.api.model

/**
 * One offer of a room: the [gate] (booking agency) that sells it, its [price] for the whole stay,
 * the [meal] it includes and its [options] (room amenities and payment terms).
 */
data class Proposal(
    val roomId: Int,
    val roomName: String,
    val gate: Gate,
    val price: Double,
    val meal: MealType = MealType.NONE,
    val options: Set<String> = emptySet(),
) {

    /** [rank] orders the meals from the most included up to none. */
    enum class MealType(val rank: Int) { ALL_INCLUSIVE(0), FULL_BOARD(1), HALF_BOARD(2), BREAKFAST(3), NONE(4) }

    data class Gate(
        val id: Int,
        val name: String,
    )
}
