package com.calbelor.api.model

/** One offer of a room: the [gate] (booking agency) that sells it and its [price] for the whole stay. */
data class Proposal(
    val roomId: Int,
    val roomName: String,
    val gate: Gate,
    val price: Double,
) {

    data class Gate(
        val id: Int,
        val name: String,
    )
}
