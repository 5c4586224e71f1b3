package ru.cyvatix.core.utils

import ru.cyvatix.core.search.`object`.Proposal

/** The unified price of the offer shown for the ticket: the main one, else the pure one. */
private val Proposal.shownPrice: Long?
    get() = (mainOffer ?: pureOffer)?.unifiedPrice

/** True when there is no [other] ticket, or this one costs less; a ticket without price never does. */
fun Proposal.cheaperThan(other: Proposal?): Boolean = cheaper(shownPrice, other?.shownPrice, other == null)

/** As [cheaperThan], comparing the offers with baggage. */
fun Proposal.baggageOfferCheaper(other: Proposal?): Boolean =
    cheaper(baggageOffer?.unifiedPrice, other?.baggageOffer?.unifiedPrice, other == null)

private fun cheaper(price: Long?, otherPrice: Long?, noOther: Boolean): Boolean = when {
    price == null -> false
    noOther || otherPrice == null -> true
    else -> price < otherPrice
}

