/*
 * Builds the ordered list of segment models for the hotel screen from a HotelScreenModel and binds
 * each item through the delegate registered for its type. setData picks basic or full assembly
 * from the model's subtype. Both builders keep the previous list, replace items, then dispatch the
 * differences found by HotelScreenModelDiffCallback so only changed rows update. Delegates given
 * screenActions push user actions onto that one shared relay.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import androidx.recyclerview.widget.DiffUtil
import cyvatix.common.util.addNotNull
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import com.jakewharton.rxrelay2.PublishRelay

class HotelScreenAdapter(
    screenActions: PublishRelay<Any>
) : ListDelegationAdapter<List<Any>>() {

    /**
     * Every model type that the builders below can add needs a delegate registered here.
     */
    init {
        delegatesManager
            .addDelegate(HotelModelAdapterDelegates.HotelBannerDelegate(screenActions))
            .addDelegate(HotelModelAdapterDelegates.BestOfferDelegate(screenActions))
            .addDelegate(HotelModelAdapterDelegates.HotelLocationDelegate(screenActions))
            .addDelegate(HotelModelAdapterDelegates.HotelRatingsDelegate())
            .addDelegate(HotelModelAdapterDelegates.ReviewsDelegate(screenActions))
            .addDelegate(HotelModelAdapterDelegates.HotelInfoDelegate())
            .addDelegate(HotelModelAdapterDelegates.RoomAmenitiesDelegate())
            .addDelegate(HotelModelAdapterDelegates.HotelAmenitiesDelegate())
            .addDelegate(HotelModelAdapterDelegates.SuggestionsDelegate(screenActions))
            .addDelegate(HotelModelAdapterDelegates.LoadingDelegate())
            .addDelegate(HotelModelAdapterDelegates.ErrorDelegate(screenActions))
    }

    fun setData(model: HotelScreenModel) {
        when (model) {
            is HotelScreenModel.BasicContent -> setBasicData(model)
            is HotelScreenModel.FullContent -> setFullData(model)
        }
    }

    /**
     * Basic content yields at most three rows: best offer, location, then loading state.
     * takeUnless turns a BestOfferInitial or Error offer into null for addNotNull.
     */
    fun setBasicData(content: HotelScreenModel.BasicContent) {
        // The old list must be read before items is reassigned. Otherwise the diff would compare
        // the new list with itself and dispatch no changes.
        val oldItems: List<Any>? = items
        val newItems = arrayListOf<Any>().apply {
            addNotNull(
                content.bestOfferModel.takeUnless {
                    it is BestOfferModel.BestOfferInitial || it == BestOfferModel.Error
                }
            )
            add(content.hotelLocationModel)
            add(content.loadingStateModel)
        }
        items = newItems
        notifyDataChanged(oldItems, newItems)
    }

    /**
     * Banner, best offer and location always come first. The remaining segments follow only when
     * contentReady is true, and any that is Empty is dropped. Otherwise a single ErrorModel row
     * follows. Example: with ratings still Loading, the rows are banner, offer, location,
     * ErrorModel.
     */
    fun setFullData(content: HotelScreenModel.FullContent) {
        val oldItems: List<Any>? = items
        val newItems = arrayListOf<Any>().apply {
            addNotNull(content.hotelBannerModel.takeUnless { it is HotelBannerModel.Empty })
            addNotNull(content.bestOfferModel)
            addNotNull(content.hotelLocationModel)
            if (contentReady(content)) {
                addNotNull(content.ratingsModel.takeUnless { it is RatingsModel.Empty })
                addNotNull(content.reviewsModel.takeUnless { it is ReviewsModel.Empty })
                addNotNull(content.hotelInfoModel.takeUnless { it is HotelInfoModel.Empty })
                addNotNull(content.roomAmenitiesModel.takeUnless { it is RoomAmenitiesModel.Empty })
                addNotNull(content.hotelAmenitiesModel.takeUnless { it is HotelAmenitiesModel.Empty })
                addNotNull(
                    content.suggestionsModel.takeUnless {
                        it is SuggestionsModel.Empty || it is SuggestionsModel.Error
                    }
                )
            } else {
                addNotNull(ErrorModel)
            }
        }
        items = newItems
        notifyDataChanged(oldItems, newItems)
    }

    /**
     * True only when ratings is not Loading and neither reviews nor suggestions is Error. Other
     * segment states do not affect the result.
     */
    fun contentReady(content: HotelScreenModel.FullContent): Boolean {
        return content.ratingsModel !is RatingsModel.Loading
                && content.reviewsModel !is ReviewsModel.Error
                && content.suggestionsModel !is SuggestionsModel.Error
    }

    /**
     * The diff is computed on the calling thread. items must already hold newItems, because the
     * dispatched notifications describe the adapter's current list.
     */
    fun notifyDataChanged(
        oldItems: List<Any>?,
        newItems: ArrayList<Any>
    ) {
        DiffUtil
            .calculateDiff(HotelScreenModelDiffCallback(oldItems, newItems))
            .dispatchUpdatesTo(this)
    }
}
