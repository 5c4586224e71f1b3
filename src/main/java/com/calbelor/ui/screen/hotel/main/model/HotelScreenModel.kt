package com.calbelor.ui.screen.hotel.main.model

import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel

/**
 * What the hotel screen shows: [BasicContent] while only the search's data of the hotel is known,
 * [FullContent] once the hotel's own info came, with whether the hotel is among the favorites.
 */
sealed class HotelScreenModel {

    data class BasicContent(
        val bestOfferModel: BestOfferModel,
        val hotelLocationModel: HotelLocationModel,
        val loadingStateModel: LoadingModel,
    ) : HotelScreenModel()

    data class FullContent(
        val hotelBannerModel: HotelBannerModel,
        val bestOfferModel: BestOfferModel,
        val hotelLocationModel: HotelLocationModel,
        val ratingsModel: RatingsModel,
        val reviewsModel: ReviewsModel,
        val hotelInfoModel: HotelInfoModel,
        val roomAmenitiesModel: RoomAmenitiesModel,
        val hotelAmenitiesModel: HotelAmenitiesModel,
        val suggestionsModel: SuggestionsModel,
        val isFavorite: Boolean,
    ) : HotelScreenModel()
}
