package cyvatix.explore.direction.offers.view

import cyvatix.explore.direction.offers.view.model.CheapestOffersSignatures

/** What the direction offers screen opens with. */
data class DirectionOffersArgs(val cheapestOffersSignatures: CheapestOffersSignatures)
