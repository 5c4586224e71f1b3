package cyvatix.flights.search.shared.searchparams

data class Passengers(
    val adults: Int,
    val children: Int,
    val infants: Int,
) {
    /** Passengers that pay for a seat: infants travel on a lap. */
    val paid: Int get() = adults + children

    val passengersCount: Int get() = adults + children + infants
}
