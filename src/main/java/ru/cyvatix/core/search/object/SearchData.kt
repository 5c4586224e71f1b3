package ru.cyvatix.core.search.`object`

/**
 * The results of a v1 search as they stand after its last chunk: the tickets ([proposals]), the
 * agencies' ([gatesInfo]), airports', airlines' and flights' data they refer to, and the currency
 * rates to the unified currency. A default instance is an empty search.
 */
class SearchData(
    val searchId: String = "",
    val proposals: MutableList<Proposal> = mutableListOf(),
    /** Tickets that only an advertiser's gate sells; they are shown only as its ad. */
    val advertOnlyProposals: List<Proposal> = emptyList(),
    val gatesInfo: Map<String, GateData> = emptyMap(),
    val airports: Map<String, AirportData> = emptyMap(),
    val airlines: Map<String, AirlineData> = emptyMap(),
    val flightInfo: Map<String, Flight> = emptyMap(),
    /** Rates of each currency code to the unified currency. */
    val currencies: Map<String, Double> = emptyMap(),
    /** An open-jaw search (type 1). */
    val isComplexSearch: Boolean = false,
    val lastChunkId: Int = 0,
    /** When the last chunk arrived, in milliseconds since the epoch; none while searching. */
    val searchCompletionTime: Long? = null,
) {

    /** Throws when there are no proposals. */
    val cheapestProposal: Proposal
        get() = proposals.minBy { it.purePrice }

    /** The price of the cheapest proposal, 0 when there are none. */
    val minPrice: Long
        get() = proposals.minOfOrNull { it.purePrice } ?: 0

    fun getGateById(gateId: String): GateData? = gatesInfo[gateId]
}
