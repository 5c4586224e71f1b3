/*
 * Draws each segment model of the hotel screen's list as a view, and turns taps on it into items
 * pushed to the shared screenActions relay. An adapter built from these delegates asks each one
 * whether it claims an item, then lets that delegate create the holder and bind the item. Most
 * simple segments match one model class through SegmentDelegate and redraw their whole view on
 * each bind; the others extend the library base class directly. Holders are reused across items,
 * so each bind clears the rows, chips and texts it fills before filling them again.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Review
import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.analytics.RoomSelectReferrer
import com.calbelor.ui.screen.hotel.main.HotelScreenAction
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.LoadingModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.utils.kotlin.format
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.utils.kotlin.format
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.ui.util.MonkeySafeClickListener
import org.threeten.bp.format.DateTimeFormatter

/** The hotel screen's segments, one delegate each; taps go to the screen's actions. */
object HotelModelAdapterDelegates {

    /**
     * attachToRoot is false, so the parent only lends its layout params and the returned value is
     * the inflated view itself; the casts to TextView and the addView calls below depend on that,
     * since with true the parent would be returned instead.
     */
    private fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, this, false)

    /**
     * Routes the MonkeySafeClickListener's onSafeClick to action; setting it replaces any listener
     * the view kept from an earlier bind.
     */
    private fun View.onSafeClick(action: () -> Unit) = setOnClickListener(object : MonkeySafeClickListener() {
        override fun onSafeClick(v: View) = action()
    })

    /** A segment of one model class [type], drawn from [layout]. */
    abstract class SegmentDelegate<T : Any>(private val type: Class<T>, @LayoutRes private val layout: Int) :
        AbsListItemAdapterDelegate<T, Any, RecyclerView.ViewHolder>() {

        // Matching is by runtime class, so only instances of type are claimed; sibling cases of
        // the same sealed model, such as its Empty, are not drawn by this delegate.
        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = type.isInstance(item)

        // The holder keeps no view fields, so bind looks its views up by id on every call.
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(parent.inflate(layout)) {}

        // payloads are ignored: every bind, full or partial, redraws the whole view through bind.
        override fun onBindViewHolder(item: T, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
            bind(item, holder.itemView)

        // Implementations must set every view they touch on each call, since the view may still
        // show an earlier item.
        abstract fun bind(item: T, view: View)
    }

    /** The string or drawable of the kind of place: a hostel's, a hotel's, or any other place's. */
    private fun PropertyType.pick(hotel: Int, hostel: Int, property: Int): Int = when (this) {
        // APARTMENT, VILLA and every other type fall to property; for example, pick(a, b, c) gives
        // b for HOSTEL and c for VILLA.
        PropertyType.HOTEL -> hotel
        PropertyType.HOSTEL -> hostel
        else -> property
    }

    /** The hotel has no photos: the placeholder of its kind of place. */
    class HotelBannerDelegate(screenActions: PublishRelay<Any>) :
        SegmentDelegate<HotelBannerModel.Placeholder>(HotelBannerModel.Placeholder::class.java, R.layout.hl_hotel_segment_banner) {

        /**
         * The root of hl_hotel_segment_banner is the TextView itself; both its text and the icon
         * above it follow the property type.
         */
        override fun bind(item: HotelBannerModel.Placeholder, view: View) {
            val type = item.propertyType
            (view as TextView).setText(
                type.pick(R.string.hl_preview_photos_placeholder_hotel, R.string.hl_preview_photos_placeholder_hostel, R.string.hl_preview_photos_placeholder_property)
            )
            // APARTMENT and VILLA have icons of their own but take the property text from pick;
            // every type other than APARTMENT, VILLA and HOSTEL gets the hotel icon, so an
            // unlisted type shows the property text over the hotel icon.
            val icon = when (type) {
                PropertyType.APARTMENT -> R.drawable.hl_ic_property_type_apartment
                PropertyType.VILLA -> R.drawable.hl_ic_property_type_villa
                else -> type.pick(R.drawable.hl_ic_property_type_hotel, R.drawable.hl_ic_property_type_hostel, R.drawable.hl_ic_property_type_hotel)
            }
            // The relative order is start, top, end, bottom, so the icon sits above the text; 0
            // leaves the other sides without a drawable.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, icon, 0, 0)
        }
    }

    /** What kind of place the hotel is, and its check-in and check-out times when it names them. */
    class HotelInfoDelegate : SegmentDelegate<HotelInfoModel.Info>(HotelInfoModel.Info::class.java, R.layout.hl_hotel_segment_info) {

        override fun bind(item: HotelInfoModel.Info, view: View) {
            // The title picks the hotel, hostel or property wording through pick.
            view.findViewById<TextView>(R.id.hotelInfoTitle)
                .setText(item.propertyType.pick(R.string.hl_about_hotel, R.string.hl_about_hostel, R.string.hl_about_property))
            view.findViewById<TextView>(R.id.hotelInfoProperty).text = item.propertyName
            view.findViewById<TextView>(R.id.hotelInfoTimes).apply {
                // The times row shows only when both times are known; a single known time hides
                // it.
                isVisible = item.checkIn != null && item.checkOut != null
                // Reads the isVisible just set, so the !! calls run only when both times are
                // non-null; the else branch blanks the text so a reused view keeps no old times.
                text = if (isVisible) resources.getString(R.string.hl_hotel_info_details_access_time_format, item.checkIn!!.format(), item.checkOut!!.format()) else ""
            }
        }
    }

    /** A titled list of amenities. */
    private fun bindAmenities(view: View, title: String, amenities: List<String>) {
        view.findViewById<TextView>(R.id.amenitiesTitle).text = title
        val list = view.findViewById<LinearLayout>(R.id.amenitiesList)
        // Clears the rows of the previous bind; without it a reused view would stack new amenities
        // under old ones. An empty list leaves only the title.
        list.removeAllViews()
        // Each amenity gets its own inflated TextView row, in list order.
        amenities.forEach { amenity -> (list.inflate(R.layout.hl_hotel_amenity_item_view) as TextView).also { it.text = amenity; list.addView(it) } }
    }

    /** The shown offer's room and its amenities. */
    class RoomAmenitiesDelegate :
        SegmentDelegate<RoomAmenitiesModel.Amenities>(RoomAmenitiesModel.Amenities::class.java, R.layout.hl_hotel_segment_amenities) {

        /**
         * The title is the rooms-amenities string, " · ", then the room name.
         */
        override fun bind(item: RoomAmenitiesModel.Amenities, view: View) =
            bindAmenities(view, "${view.resources.getString(R.string.hl_rooms_amenities)} · ${item.roomName}", item.amenities)
    }

    /** The hotel's amenities, titled by its kind of place. */
    class HotelAmenitiesDelegate :
        SegmentDelegate<HotelAmenitiesModel.Amenities>(HotelAmenitiesModel.Amenities::class.java, R.layout.hl_hotel_segment_amenities) {

        override fun bind(item: HotelAmenitiesModel.Amenities, view: View) = bindAmenities(
            view,
            view.resources.getString(item.propertyType.pick(R.string.hl_amenities_hotel, R.string.hl_amenities_hostel, R.string.hl_amenities_property)),
            item.amenities,
        )
    }

    /**
     * The reviews' summary: the hotel's rating and how many reviews it rests on, then the newest few reviews; a tap opens
     * the detailed reviews, at the tapped review.
     */
    class ReviewsDelegate(
        private val screenActions: PublishRelay<Any>,
    ) : SegmentDelegate<ReviewsModel.Summary>(ReviewsModel.Summary::class.java, R.layout.hl_hotel_segment_reviews) {

        override fun bind(item: ReviewsModel.Summary, view: View) {
            // The rating and the count go into one format string; the count is formatted first.
            view.findViewById<TextView>(R.id.reviewsSummary).text =
                view.resources.getString(R.string.hl_hotel_reviews_summarized, item.rating, item.reviewsCount.format())
            val list = view.findViewById<LinearLayout>(R.id.reviewsList)
            list.removeAllViews()
            // latest holds at most three pairs, newest first across all gates, so the rows come in
            // date order rather than grouped by gate.
            item.latest.forEach { (gate, review) ->
                list.addView(list.inflate(R.layout.hl_hotel_review_item).also { row ->
                    bindReview(row, review, gate.name)
                    // A row's tap carries its gate and review so the detailed reviews open at that
                    // review; the row, now clickable, takes its own taps, so the segment's
                    // listener gets only taps outside the rows.
                    row.onSafeClick { screenActions.accept(HotelScreenAction.OpenReviews(item, gate, review)) }
                })
            }
            // Null gate and review open the detailed reviews without a chosen review.
            view.onSafeClick { screenActions.accept(HotelScreenAction.OpenReviews(item, null, null)) }
        }
    }

    /** Other hotels of the search, each with its stars; a tap opens its screen. */
    class SuggestionsDelegate(
        private val screenActions: PublishRelay<Any>,
    ) : SegmentDelegate<SuggestionsModel.Suggestions>(SuggestionsModel.Suggestions::class.java, R.layout.hl_hotel_segment_suggestions) {

        override fun bind(item: SuggestionsModel.Suggestions, view: View) {
            val list = view.findViewById<LinearLayout>(R.id.suggestionsList)
            list.removeAllViews()
            item.hotels.forEach { hotel ->
                list.addView((list.inflate(R.layout.hl_hotel_name_list_item) as TextView).apply {
                    // Two spaces separate the name from the stars, and trim drops them when stars
                    // is 0: stars 3 gives "Name  ★★★", stars 0 gives "Name".
                    text = "${hotel.hotel.name}  ${"★".repeat(hotel.hotel.stars)}".trim()
                    // Emits the whole GodHotel, not just its id.
                    onSafeClick { screenActions.accept(HotelScreenAction.OpenHotel(hotel)) }
                })
            }
        }
    }

    /**
     * The best offer: while searching, the progress and the cheapest price so far; then the offer's room, gate,
     * price and options, its upsale chips (a tap toggles one) and its book button; or why there is none.
     */
    class BestOfferDelegate(
        private val screenActions: PublishRelay<Any>,
    ) : AbsListItemAdapterDelegate<BestOfferModel, Any, BestOfferDelegate.Holder>() {

        /**
         * Looks the five views up once per holder instead of on every bind.
         */
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.bestOfferTitle)
            val price: TextView = view.findViewById(R.id.bestOfferPrice)
            val options: TextView = view.findViewById(R.id.bestOfferOptions)
            val chips: LinearLayout = view.findViewById(R.id.upsaleChips)
            val book: Button = view.findViewById(R.id.bestOfferBookButton)
        }

        /**
         * Claims every BestOfferModel, so this one delegate draws all five states.
         */
        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is BestOfferModel

        override fun onCreateViewHolder(parent: ViewGroup) = Holder(parent.inflate(R.layout.hl_hotel_segment_best_offer))

        override fun onBindViewHolder(item: BestOfferModel, holder: Holder, payloads: MutableList<Any>) {
            // Resets what only some states fill (chips, book button, options); each branch below
            // then sets the title and the price.
            holder.chips.removeAllViews()
            holder.book.isVisible = false
            holder.options.text = ""
            when (item) {
                is BestOfferModel.BestOfferInitial -> {
                    holder.title.setText(R.string.hl_best_offer_searching)
                    // cheapestPrice may be empty, which hides the price after the when.
                    holder.price.text = item.cheapestPrice
                }
                is BestOfferModel.BestOfferLive -> {
                    bindOffer(holder, item.model)
                    // A live offer has no outdated case here: its book button always emits OnBook.
                    bindBook(holder, item.shouldShowBestOfferButtons, BestOfferView.Actions.OnBook(item.bestOffer, RoomSelectReferrer.BEST_OFFER))
                }
                is BestOfferModel.BestOfferFinal -> {
                    bindOffer(holder, item.offerModel)
                    // One CheckBox per upsale, built in code; none when upsaleModels is empty.
                    item.upsaleModel.upsaleModels.forEach { upsale ->
                        holder.chips.addView(CheckBox(holder.itemView.context).apply {
                            text = upsaleText(holder, upsale)
                            // A CheckBox toggles itself on click before its listener runs; the
                            // shown state goes back to upsale.selected on the next bind.
                            isChecked = upsale.selected
                            isEnabled = upsale.clickable
                            // Emits the upsale model itself onto the relay, not a
                            // HotelScreenAction.
                            onSafeClick { screenActions.accept(upsale) }
                        })
                    }
                    val offer = item.offerModel
                    // isOutdated picks the action: an outdated offer emits OnOutdatedOfferClicked
                    // with its room, gate, the search time and its ttl as the expiration timeout;
                    // any other offer emits OnBook.
                    bindBook(
                        holder,
                        item.shouldShowBestOfferButtons,
                        if (offer.isOutdated) {
                            BestOfferView.Actions.OnOutdatedOfferClicked(offer.roomId, offer.gateId, item.searchTimestamp, offer.ttl)
                        } else {
                            BestOfferView.Actions.OnBook(item.bestOffer, RoomSelectReferrer.BEST_OFFER)
                        },
                    )
                }
                is BestOfferModel.BestOfferNotAvailable -> {
                    // The when is an argument expression, so it must cover every Reason, and a new
                    // Reason won't compile until it gets a title; NO_OFFERS and NOT_SELECTED share
                    // the no-rooms title.
                    holder.title.setText(
                        when (item.reason) {
                            BestOfferModel.BestOfferNotAvailable.Reason.SOLD_OUT -> R.string.hl_best_offer_sold_out_title
                            BestOfferModel.BestOfferNotAvailable.Reason.NO_OFFERS,
                            BestOfferModel.BestOfferNotAvailable.Reason.NOT_SELECTED -> R.string.hl_best_offer_no_rooms_title
                            BestOfferModel.BestOfferNotAvailable.Reason.NO_ACTIVE_SEARCH -> R.string.hl_best_offer_no_active_search_title
                        }
                    )
                    holder.price.text = ""
                }
                // Error is an object, so it is matched by equality.
                BestOfferModel.Error -> {
                    holder.title.setText(R.string.hl_best_offer_error_title)
                    holder.price.text = ""
                }
            }
            // Runs after every branch: any state that left the price or the options empty hides
            // that view, e.g. an offer with no options hides the options line.
            holder.price.isVisible = holder.price.text.isNotEmpty()
            holder.options.isVisible = holder.options.text.isNotEmpty()
        }

        private fun bindOffer(holder: Holder, offer: OfferModel) {
            // The title is the room name with its room count, " · ", then the gate name.
            holder.title.text = "${offer.nameWithNumRooms} · ${offer.gateName}"
            // showTotalPriceAndPropertyRoomTypes picks the total price as it is; otherwise the
            // per-night price goes into its per-night string.
            holder.price.text = if (offer.showTotalPriceAndPropertyRoomTypes) offer.displayTotalPrice
            else holder.itemView.resources.getString(R.string.hl_best_price_per_night, offer.displayPrice)
            // No options joins to "", which hides the options line.
            holder.options.text = offer.options.joinToString(" · ") { it.text }
        }

        private fun bindBook(holder: Holder, shown: Boolean, action: BestOfferView.Actions) {
            holder.book.isVisible = shown
            // The listener is set even when the button is hidden, replacing the previous bind's
            // action so a reused holder never emits an old offer.
            holder.book.onSafeClick { screenActions.accept(action) }
        }

        private fun upsaleText(holder: Holder, upsale: UpsaleModel): String {
            val resources = holder.itemView.resources
            // The when covers both UpsaleModel kinds as an expression.
            return when (upsale) {
                is UpsaleModel.MealTypeUpsaleModel -> resources.getString(mealUpsaleText(upsale), upsale.text)
                is UpsaleModel.BedTypeUpsaleModel -> {
                    // TWIN gets the twin string and every other bed type the double one, giving
                    // "<bed> +<text>".
                    val bed = when (upsale.bedType) {
                        Proposal.BedType.TWIN -> resources.getString(R.string.hl_upsale_bed_type_twin)
                        else -> resources.getString(R.string.hl_upsale_bed_type_double)
                    }
                    "$bed +${upsale.text}"
                }
            }
        }

        /**
         * Returns a format string; upsaleText fills it with upsale.text.
         */
        @StringRes
        private fun mealUpsaleText(upsale: UpsaleModel.MealTypeUpsaleModel): Int = when (upsale.selectedMealType) {
            // Each board type has a plain string and one that also names a refundable rate, chosen
            // by hasRefundableUpsale.
            Proposal.MealType.ALL_INCLUSIVE ->
                if (upsale.hasRefundableUpsale) R.string.hl_upsale_all_inclusive_and_refundable else R.string.hl_upsale_all_inclusive
            Proposal.MealType.FULL_BOARD ->
                if (upsale.hasRefundableUpsale) R.string.hl_upsale_full_board_and_refundable else R.string.hl_upsale_full_board
            Proposal.MealType.HALF_BOARD ->
                if (upsale.hasRefundableUpsale) R.string.hl_upsale_half_board_and_refundable else R.string.hl_upsale_half_board
            Proposal.MealType.BREAKFAST ->
                if (upsale.hasRefundableUpsale) R.string.hl_upsale_breakfast_and_refundable else R.string.hl_upsale_breakfast
            // NONE has only the refundable string, whatever hasRefundableUpsale holds.
            Proposal.MealType.NONE -> R.string.hl_upsale_refundable
        }
    }

    /** The hotel's address; a tap copies it. */
    class HotelLocationDelegate(
        private val screenActions: PublishRelay<Any>,
    ) : AbsListItemAdapterDelegate<HotelLocationModel, Any, RecyclerView.ViewHolder>() {

        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is HotelLocationModel

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(parent.inflate(R.layout.hl_hotel_segment_location)) {}

        override fun onBindViewHolder(item: HotelLocationModel, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            (holder.itemView as TextView).text = item.address
            // The listener captures this bind's address, so CopyAddress carries the text now
            // shown.
            holder.itemView.onSafeClick { screenActions.accept(HotelScreenAction.CopyAddress(item.address)) }
        }
    }

    /** The hotel's rating of 100 and its number of reviews. */
    class HotelRatingsDelegate : AbsListItemAdapterDelegate<RatingsModel, Any, RecyclerView.ViewHolder>() {

        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is RatingsModel

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(parent.inflate(R.layout.hl_hotel_segment_ratings)) {}

        /**
         * Only Rating gets text; Loading and Empty set null, which a TextView shows as empty,
         * while the row stays visible.
         */
        override fun onBindViewHolder(item: RatingsModel, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            (holder.itemView as TextView).text = (item as? RatingsModel.Rating)?.let {
                holder.itemView.resources.getString(R.string.hl_hotel_rating_reviews, it.rating, it.reviewsCount.format())
            }
        }
    }

    /**
     * A plain ProgressBar made in code; LoadingModel carries nothing, so bind does nothing.
     */
    class LoadingDelegate : AbsListItemAdapterDelegate<LoadingModel, Any, RecyclerView.ViewHolder>() {

        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is LoadingModel

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}

        override fun onBindViewHolder(item: LoadingModel, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = Unit
    }

    /** The segments could not load: a button tries again. */
    class ErrorDelegate(
        private val screenActions: PublishRelay<Any>,
    ) : AbsListItemAdapterDelegate<ErrorModel, Any, RecyclerView.ViewHolder>() {

        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is ErrorModel

        /**
         * The retry listener is set once at creation, since ErrorModel carries no data and bind
         * does nothing; every tap emits Retry.
         */
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(Button(parent.context).apply {
                setText(R.string.hl_hotel_error_btn)
                onSafeClick { screenActions.accept(HotelScreenAction.Retry) }
            }) {}

        override fun onBindViewHolder(item: ErrorModel, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = Unit
    }
}

/** A review row (hl_hotel_review_item): its author, date, score of 10 and, when given, gate, then its text. */
fun bindReview(view: View, review: Review, gateName: String?) {
    // listOfNotNull drops any null part along with its separator, e.g. no author and no gate
    // leaves the date and "8/10"; the pattern's formatter takes month names from the default
    // locale.
    view.findViewById<TextView>(R.id.reviewTitle).text = listOfNotNull(
        review.author, review.date.format(DateTimeFormatter.ofPattern("d MMM yyyy")), "${review.score}/10", gateName,
    ).joinToString(" · ")
    view.findViewById<TextView>(R.id.reviewText).text = review.text
}
