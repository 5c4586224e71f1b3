/*
 * Bundles a bought proposal with its search parameters, gate key, airline and gate lookup maps and
 * click identifiers into one immutable value.
 */
package ru.cyvatix.screen.purchasebrowser.statistics.model

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams

/**
 * Only the last four fields have defaults, so callers may omit them; other nullable fields must be
 * passed explicitly.
 */
data class BoughtTicketParams(
    val proposal: Proposal,
    val searchParams: SearchParams?,
    val gateKey: String,
    val airlines: Map<String, AirlineData>?,
    val gatesInfo: Map<String, GateData>?,
    val offerKey: String?,
    val searchId: String?,
    val baggageFromUpsell: Boolean,
    val fromFavourites: Boolean = false,
    val agencyIndex: Int? = null,
    val offerIndex: Int? = null,
    val isLocalBaggageFilterEnabled: Boolean? = null
)
