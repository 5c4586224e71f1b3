package com.calbelor.sdk.model.params

/** The adults and the ages of the kids of one search. */
data class GuestsData(
    val adults: Int,
    val kids: List<Int>,
)
