package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.adapter.HotelModelAdapterDelegates.SegmentDelegate
import com.calbelor.ui.screen.hotel.main.adapter.bindReview
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ScreenAction
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item
import com.calbelor.utils.kotlin.format
import com.jakewharton.rxrelay2.PublishRelay

/** The detailed reviews' rows, one delegate each; taps go to the screen's actions. */
object DetailedReviewsAdapterDelegates {

    /** The hotel's rating, from how many reviews, and on how many gates they are shown here. */
    class HeaderDelegate : SegmentDelegate<Item.Header>(Item.Header::class.java, R.layout.hl_hotel_review_item_header) {

        override fun bind(item: Item.Header, view: View) {
            view.findViewById<TextView>(R.id.reviewsHeaderTitle).text =
                view.resources.getString(R.string.hl_hotel_reviews_detailed, item.hotelName, item.rating)
            view.findViewById<TextView>(R.id.reviewsHeaderSubtitle).text =
                view.resources.getString(R.string.hl_hotel_reviews_detailed_header_subtitle_secondary, item.reviewsCount.format(), item.gatesCount)
        }
    }

    /** A button per gate, the shown one checked; a tap shows another gate's reviews. */
    class GateSelectorDelegate(
        private val screenActions: PublishRelay<ScreenAction>,
    ) : SegmentDelegate<Item.GateSelector>(Item.GateSelector::class.java, R.layout.hl_hotel_review_item_gate_selector) {

        override fun bind(item: Item.GateSelector, view: View) {
            val gates = view.findViewById<RadioGroup>(R.id.reviewsGates)
            gates.removeAllViews()
            item.gates.forEach { gate ->
                gates.addView(RadioButton(view.context).apply {
                    text = gate.name
                    isChecked = gate.id == item.selectedGateId
                    setOnClickListener { screenActions.accept(ScreenAction.SelectGate(gate.id)) }
                })
            }
        }
    }

    /** The shown gate's average score over its reviews. */
    class TrustedGateDelegate : SegmentDelegate<Item.TrustedGate>(Item.TrustedGate::class.java, R.layout.hl_hotel_review_item_trusted_gate) {

        override fun bind(item: Item.TrustedGate, view: View) {
            (view as TextView).text =
                view.resources.getString(R.string.hl_hotel_reviews_trusted_gate, item.gateName, item.score, item.reviewsCount)
        }
    }

    /** A review; a tap shows its whole text, or shortens it again. */
    class ItemDelegate(
        private val screenActions: PublishRelay<ScreenAction>,
    ) : SegmentDelegate<Item.ReviewItem>(Item.ReviewItem::class.java, R.layout.hl_hotel_review_item) {

        override fun bind(item: Item.ReviewItem, view: View) {
            bindReview(view, item.review, null)
            view.findViewById<TextView>(R.id.reviewText).maxLines = if (item.expanded) Int.MAX_VALUE else COLLAPSED_LINES
            view.setOnClickListener { screenActions.accept(ScreenAction.ToggleReview(item.review)) }
        }
    }

    /** A button to the gate's page of the hotel's reviews. */
    class FooterDelegate(
        private val screenActions: PublishRelay<ScreenAction>,
    ) : SegmentDelegate<Item.Footer>(Item.Footer::class.java, R.layout.hl_hotel_review_item_footer) {

        override fun bind(item: Item.Footer, view: View) {
            (view as TextView).text = view.resources.getString(R.string.hl_all_reviews_gate_btn, item.gateName)
            view.setOnClickListener { screenActions.accept(ScreenAction.OpenGateReviews(item.link)) }
        }
    }

    private const val COLLAPSED_LINES = 3
}

