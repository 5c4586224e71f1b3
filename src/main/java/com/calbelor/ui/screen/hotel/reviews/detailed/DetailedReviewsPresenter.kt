package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.api.model.Review
import com.calbelor.ui.screen.hotel.main.HotelScreenRouter
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ScreenAction
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item
import cyvatix.common.mvp.presenter.BasePresenter
import javax.inject.Inject
import timber.log.Timber

/**
 * The hotel's reviews by gate: the hotel's rating, the gates to pick from, then the picked gate's score, its reviews
 * (a tap shows a review's whole text) and a button to its page of them.
 */
class DetailedReviewsPresenter @Inject constructor(
    private val initialData: DetailedReviewsModel.InitialData,
    private val router: HotelScreenRouter,
) : BasePresenter<DetailedReviewsView>() {

    private var gateId = initialData.gateId
    private val expanded = mutableSetOf<Review>()

    /** The row that the list shows first: the one last acted on, at first the review that the screen opened at. */
    private var focus: (Item) -> Boolean = { it is Item.ReviewItem && it.review == initialData.review }

    override fun attachView(view: DetailedReviewsView) {
        super.attachView(view)
        bind(view)
        view.screenActions().subscribeUntilDetach({ action ->
            when (action) {
                is ScreenAction.SelectGate -> {
                    gateId = action.gateId
                    focus = { it is Item.GateSelector }
                    bind(view)
                }
                is ScreenAction.ToggleReview -> {
                    if (!expanded.remove(action.review)) expanded.add(action.review)
                    focus = { it is Item.ReviewItem && it.review == action.review }
                    bind(view)
                }
                is ScreenAction.OpenGateReviews -> router.openBooking(action.link)
            }
        }, Timber::e)
    }

    private fun bind(view: DetailedReviewsView) {
        val gate = initialData.gates.firstOrNull { it.gate.id == gateId } ?: initialData.gates.first()
        val items = listOf(
            Item.Header(initialData.hotelName, initialData.rating, initialData.reviewsCount, initialData.gates.size),
            Item.GateSelector(initialData.gates.map { it.gate }, gate.gate.id),
            Item.TrustedGate(gate.gate.name, gate.score, gate.reviews.size),
        ) + gate.reviews.map { Item.ReviewItem(it, it in expanded) } + Item.Footer(gate.gate.name, gate.link)
        view.bindTo(DetailedReviewsModel.ViewModel(items, items.indexOfFirst(focus).coerceAtLeast(0)))
    }
}
