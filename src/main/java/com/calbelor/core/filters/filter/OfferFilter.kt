package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterGroup
import cyvatix.common.filters.base.FilterWithoutParams

/**
 * A filter that looks at a hotel's offers: a hotel passes when one of its offers passes, and the
 * filtered results keep only the offers that pass every enabled offer filter.
 */
interface OfferFilter {

    fun passesOffer(offer: Proposal): Boolean
}

/** A switch over the offers: enabled, it keeps the offers that have [option]. */
abstract class OfferOptionFilter(val option: String) : FilterWithoutParams<GodHotel>(), OfferFilter {

    override fun passesOffer(offer: Proposal): Boolean = option in offer.options

    override fun passes(item: GodHotel): Boolean = item.offers.any(::passesOffer)
}

/** Offer filters joined: with [anyOf] an offer passes one of the enabled children, else every one. */
open class OfferFilterGroup<F>(childFilters: List<F>, private val anyOf: Boolean) :
    FilterGroup<GodHotel, F>(childFilters), OfferFilter where F : Filter<GodHotel>, F : OfferFilter {

    override fun passesOffer(offer: Proposal): Boolean {
        val enabled = enabledFilters()
        return enabled.isEmpty() || if (anyOf) enabled.any { it.passesOffer(offer) } else enabled.all { it.passesOffer(offer) }
    }

    override fun passes(item: GodHotel): Boolean = item.offers.any(::passesOffer)
}

/** Hotel filters of which a hotel passes one enabled child (a choice among kinds). */
open class AnyOfFilterGroup<F : Filter<GodHotel>>(childFilters: List<F>) : FilterGroup<GodHotel, F>(childFilters) {

    override fun passes(item: GodHotel): Boolean = enabledFilters().any { it.isPassed(item) }
}
