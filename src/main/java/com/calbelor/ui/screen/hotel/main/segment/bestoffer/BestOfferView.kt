package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import com.calbelor.api.model.Proposal
import com.calbelor.ui.screen.hotel.analytics.RoomSelectReferrer

/** The best-offer segment of the hotel screen. */
interface BestOfferView {

    /** What a tap on the best offer (or the floating main button) asks the screen to do. */
    sealed class Actions {
        data class OnBook(val offer: Proposal, val referrer: RoomSelectReferrer) : Actions()

        /** Book was tapped before any offer was found. */
        object OnBookLoading : Actions()

        data class OnOutdatedOfferClicked(
            val roomId: Int,
            val gateId: Int,
            val searchTimestamp: Long,
            val expirationTimeout: Long,
        ) : Actions()

        /** Opens the room choice; offer is null while none is chosen. */
        data class OnShowOffers(
            val isFinal: Boolean,
            val offer: Proposal?,
            val referrer: RoomSelectReferrer,
        ) : Actions()

        object OnChangeSearchParams : Actions()
    }
}
