/*
 * Tells DiffUtil how two hotel-screen item lists relate. A null list counts as empty. Two
 * positions hold the same item when their models share a segment type, and their contents match
 * only when both positions hold the very same object. The lists built by HotelScreenAdapter
 * contain each segment type at most once, so type alone identifies a row.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.LoadingModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel

class HotelScreenModelDiffCallback(
    val oldModels: List<Any>?,
    val newModels: List<Any>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldModels?.size ?: 0

    override fun getNewListSize(): Int = newModels?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A null list reports size zero, so DiffUtil never asks about its positions. This branch
        // only satisfies the nullable types.
        return if (oldModels == null || newModels == null) {
            false
        } else {
            val oldModel = oldModels[oldItemPosition]
            val newModel = newModels[newItemPosition]

            // Items are matched by parent type, so a segment changing from one subtype to another,
            // such as RatingsModel leaving Loading, is treated as a change to the same row rather
            // than a removal plus an insertion. Any model type not listed here throws.
            when (oldModel) {
                is HotelBannerModel -> newModel is HotelBannerModel
                is BestOfferModel -> newModel is BestOfferModel
                is SuggestionsModel -> newModel is SuggestionsModel
                is HotelAmenitiesModel -> newModel is HotelAmenitiesModel
                is RoomAmenitiesModel -> newModel is RoomAmenitiesModel
                is HotelInfoModel -> newModel is HotelInfoModel
                is HotelLocationModel -> newModel is HotelLocationModel
                is RatingsModel -> newModel is RatingsModel
                is ReviewsModel -> newModel is ReviewsModel
                is LoadingModel -> newModel is LoadingModel
                is ErrorModel -> newModel is ErrorModel
                else -> throw IllegalArgumentException("Unsupported model type: ${oldModel.javaClass.simpleName}")
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (oldModels == null || newModels == null) {
            false
        } else {
            // This is reference equality. A new instance carrying equal data still counts as
            // changed and is rebound, while reusing the same object, such as ErrorModel, leaves
            // the row untouched.
            oldModels[oldItemPosition] === newModels[newItemPosition]
        }
    }
}
