package cyvatix.explore.direction.offers.domain.model

/** The offers of a direction in groups (one group per month), and the offer the user picked, if any. */
data class DirectionOffers(
    val offers: List<List<OffersDirection>>,
    val selectedOffer: OffersDirection?
)
