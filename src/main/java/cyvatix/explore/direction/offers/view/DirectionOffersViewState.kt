package cyvatix.explore.direction.offers.view

import com.xwray.groupie.Group

sealed class DirectionOffersViewState {
    /** The rows of the list, in order. */
    data class Success(val items: List<Group>) : DirectionOffersViewState()
}
