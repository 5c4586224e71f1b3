/*
 * Turns DirectionOffers into a success view state holding a flat list of groups: a filter item
 * built from the repository's current params, then the selected offer opened if present, then one
 * section per inner offer list. All items come from the item provider with the args'
 * cheapest-offer signatures.
 */
package cyvatix.explore.direction.offers.view.model

import cyvatix.explore.direction.offers.data.DirectionOffersFilterParamsRepository
import cyvatix.explore.direction.offers.domain.model.DirectionOffers
import cyvatix.explore.direction.offers.domain.model.OffersDirection
import cyvatix.explore.direction.offers.view.DirectionOffersArgs
import cyvatix.explore.direction.offers.view.DirectionOffersViewState

import com.xwray.groupie.Group

internal class DirectionOffersSuccessViewStateFactory(
    private val directionOffersArgs: DirectionOffersArgs,
    private val offerFilterParamsRepository: DirectionOffersFilterParamsRepository,
    private val directionOffersItemProvider: DirectionOffersItemProvider,
) {
    fun create(directionOffers: DirectionOffers): DirectionOffersViewState.Success =
        run {
            // Each inner list becomes one section of closed items, and every section gets the same
            // flag.
            directionOffers.offers.map(::offersToListItems)
                .map { DirectionOffersSection(it, directionOffers.isNotSingleMonth()) }.toMutableList()
        }.let {
            // The header goes first: with three offer lists and a selected offer the result has
            // five groups, and without a selected offer it has four.
            listOfFilterItemAndSelectedOffer(directionOffers.selectedOffer) + it
        }
            .let(DirectionOffersViewState::Success)

    /**
     * True only when there are two or more inner offer lists.
     */
    private fun DirectionOffers.isNotSingleMonth(): Boolean = offers.size > 1

    private fun offersToListItems(list: List<OffersDirection>): List<DirectionOffersListItem> =
        list.map {
            offerToListItem(it, isOpened = false)
        }

    private fun offerToListItem(direction: OffersDirection, isOpened: Boolean): DirectionOffersListItem =
        directionOffersItemProvider.create(
            direction,
            directionOffersArgs.cheapestOffersSignatures,
            isOpened,
        )

    private fun listOfFilterItemAndSelectedOffer(direction: OffersDirection?): List<Group> =
        listOfNotNull(filterItem(), direction?.let { offerToListItem(direction = it, isOpened = true) })

    private fun filterItem(): DirectionOffersFilterItem {
        val params = offerFilterParamsRepository.currentParams

        return DirectionOffersFilterItem(
            params.selectedDaysOfWeek.toList().sorted(),
            params.isDirect,
            params.isConvenient,
        )
    }
}
