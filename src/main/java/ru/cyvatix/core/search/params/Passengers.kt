package ru.cyvatix.core.search.params

import kotlinx.serialization.Serializable

/** The travellers of a v1 search. */
@Serializable
class Passengers(val adults: Int, val children: Int, val infants: Int) : java.io.Serializable {

    val passengersCount: Int
        get() = adults + children + infants

    /** The travellers who pay a seat's fare: infants fly on a lap. */
    val paidPassengersCount: Int
        get() = adults + children
}
