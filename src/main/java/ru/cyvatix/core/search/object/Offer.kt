package ru.cyvatix.core.search.`object`

import cyvatix.shared.price.Currency

/**
 * One agency's price of a v1 ticket: in the agency's [currency] (none when it gave none) and
 * unified (in Currency.UNIFIED), and its baggage per flight when known ([baggageInfo]). Offers are
 * equal by value: a stored ticket's main offer is read back as a copy of its entry in the offers.
 */
data class Offer(
    val price: Long,
    val currency: Currency?,
    val unifiedPrice: Long,
    val baggageInfo: ProposalBaggageInfo? = null,
)
