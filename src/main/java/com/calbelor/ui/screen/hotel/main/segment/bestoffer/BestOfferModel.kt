package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import com.calbelor.api.model.Proposal
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel

/** The best offer of the open hotel as the search goes on. */
sealed class BestOfferModel {

    /** No offer found yet; price is the cheapest known price, formatted, or empty. */
    data class BestOfferInitial(val price: String) : BestOfferModel()

    /** The cheapest offer so far while the search still runs. */
    data class BestOfferLive(val offer: Proposal, val offerModel: OfferModel) : BestOfferModel()

    /** The chosen offer of a finished search, searched at searchTimestamp (ms). */
    data class BestOfferFinal(
        val offer: Proposal,
        val offerModel: OfferModel,
        val searchTimestamp: Long,
    ) : BestOfferModel()

    data class BestOfferNotAvailable(val reason: Reason) : BestOfferModel() {
        enum class Reason {
            NO_OFFERS,
            NOT_SELECTED,
            NO_ACTIVE_SEARCH,
        }
    }

    object Error : BestOfferModel()
}
