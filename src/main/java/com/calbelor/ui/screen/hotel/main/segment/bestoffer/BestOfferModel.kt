package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleViewModel

/**
 * The best offer of the open hotel as the search goes on. [shouldShowBestOfferButtons] shows its own book and rooms
 * buttons; [useNewOffersButtonName] renames the rooms button.
 */
sealed class BestOfferModel {

    /** No offer found yet; cheapestPrice is the cheapest known price, formatted, or empty. */
    data class BestOfferInitial(
        val nightsCount: Int,
        val showTotalPriceAndPropertyRoomTypes: Boolean,
        val progress: Float,
        val priceGroup: Int,
        val cheapestPrice: String,
        val currencySign: String,
        val shouldShowBestOfferButtons: Boolean,
        val useNewOffersButtonName: Boolean,
    ) : BestOfferModel()

    /** The cheapest offer so far while the search still runs. */
    data class BestOfferLive(
        val progress: Float,
        val priceGroup: Int,
        val currencySign: String,
        val photo: Long?,
        val roomPhotoIds: List<Long>,
        val propertyType: PropertyType,
        val model: OfferModel,
        val bestOffer: Proposal,
        val shouldShowBestOfferButtons: Boolean,
        val useNewOffersButtonName: Boolean,
    ) : BestOfferModel()

    /** The chosen offer of a finished search, searched at searchTimestamp (ms), with its upsale chips. */
    data class BestOfferFinal(
        val photo: Long?,
        val roomPhotoIds: List<Long>,
        val propertyType: PropertyType,
        val offerModel: OfferModel,
        val anotherRoomsButtonVisible: Boolean,
        val upsaleEnabled: Boolean,
        val showAnotherRoomsButton: Boolean,
        val upsaleModel: UpsaleViewModel,
        val shouldShowBestOfferButtons: Boolean,
        val searchTimestamp: Long,
        val hotelFiltersEnabled: Boolean,
        val bestOffer: Proposal,
        val useNewOffersButtonName: Boolean,
    ) : BestOfferModel()

    /** [currencySign] is null when there is no search. */
    data class BestOfferNotAvailable(
        val priceGroup: Int,
        val currencySign: String?,
        val reason: Reason,
    ) : BestOfferModel() {
        enum class Reason {
            SOLD_OUT,
            NO_OFFERS,
            NOT_SELECTED,
            NO_ACTIVE_SEARCH,
        }
    }

    object Error : BestOfferModel()
}
