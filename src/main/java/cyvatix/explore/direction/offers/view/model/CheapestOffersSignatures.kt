package cyvatix.explore.direction.offers.view.model

/** Signatures of the cheapest offers overall, with convenient layovers and direct; null when there is none. */
data class CheapestOffersSignatures(
    val cheapestOfferSignature: String?,
    val cheapestConvenientOfferSignature: String?,
    val cheapestDirectOfferSignature: String?
)
