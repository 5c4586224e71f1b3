package com.calbelor.ui.screen.hotel.main

import android.content.Intent
import android.net.Uri
import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmFragment
import com.calbelor.ui.screen.hotel.di.HotelFeatureDependencies
import com.calbelor.ui.screen.hotel.reviews.detailed.DaggerDetailedReviewsComponent
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsFragment
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.screen.search.SearchFragment

/**
 * Where the hotel screen goes: back to what it was opened over, the booking confirmation of an offer, the gate's
 * booking page of an offer (or its page of the hotel's reviews), another hotel's screen and the hotel's detailed reviews.
 */
class HotelScreenRouter(private val dependencies: HotelFeatureDependencies) {

    fun back() {
        dependencies.appRouter().back()
    }

    /** The booking confirmation of [offer], which calls [onBooking] as it opens the offer's booking page. */
    fun openBookingConfirm(hotelId: Int, hotelName: String, offer: Proposal, onBooking: () -> Unit) {
        dependencies.appRouter().openOverlay(BookingConfirmFragment.create(dependencies, hotelId, hotelName, offer, onBooking))
    }

    fun openBooking(link: String) {
        dependencies.appRouter().activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    fun openHotel(hotel: GodHotel) {
        SearchFragment.openHotelScreen(hotel)
    }

    fun openDetailedReviews(initialData: DetailedReviewsModel.InitialData) {
        val component = DaggerDetailedReviewsComponent.factory().create(initialData, this)
        dependencies.appRouter().openOverlay(DetailedReviewsFragment.create(component))
    }
}
