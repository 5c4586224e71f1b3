package ru.cyvatix.search.stats.params

/**
 * The first tickets a search showed: per ticket (in list order) its signature, issuing airline,
 * the agency of its main offer and its unified price; [arrivingCounter] is how many times tickets
 * had arrived for the search when they did.
 */
data class FirstTicketsArrivedParams(
    val searchId: String,
    val ticketSignatures: List<String?>,
    val mainAirlines: List<String?>,
    val mainGateIds: List<String?>,
    val unifiedPrices: List<Long?>,
    val arrivingCounter: Int,
)
