package com.calbelor.ui.screen.hotel.main

import com.calbelor.api.model.GateReviews
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.ui.screen.filters.amenities.room.roomAmenityTitle
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor
import com.calbelor.ui.screen.hotel.browser.BrowserSource
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.model.MainActionType
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferInteractor
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import com.calbelor.ui.screen.hotel.main.sharing.SharingViewModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.utils.kotlin.propertyName
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import io.reactivex.Completable
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

/**
 * The hotel screen: the hotel's segments around its best offer, whose book button (and the floating one) opens its
 * booking confirmation; the upsale chips swap the offer, the address and share buttons copy and share the hotel, and
 * the favorite switch adds it to the favorites or, once the user confirms, drops it. Its other segments come from the
 * search too: the hotel's kind, times and amenities, its best offer's room amenities and the search's other hotels; its
 * reviews come from the hotels API (failed, the retry loads them again), and a tap on them opens the detailed reviews.
 * Its analytics report the hotel's data loaded and the screen closed, with the best offer and upsale shown, the booking
 * page opened and the favorites switched.
 */
class HotelScreenPresenter(
    private val hotelInfoRepository: HotelInfoRepository,
    private val bestOfferInteractor: BestOfferInteractor,
    private val favoritesRepository: FavoritesRepository,
    private val router: HotelScreenRouter,
    private val stringProvider: StringProvider,
    private val rxSchedulers: RxSchedulers,
    private val filtersRepository: FiltersRepository,
    private val reviewsRepository: HotelReviewsRepository,
    private val analyticsInteractor: HotelAnalyticsInteractor,
    private val analytics: HotelAnalytics,
) : BasePresenter<HotelScreenView>() {

    private var hotel: Hotel? = null
    private var bestOffer: BestOfferModel? = null
    private var content: Content? = null

    override fun attachView(view: HotelScreenView) {
        super.attachView(view)
        view.setupMainActionButton(MainActionType.BOOK)
        Observables.combineLatest(
            hotelInfoRepository.hotelInfo,
            bestOfferInteractor.bestOfferModel,
            favoritesRepository.observeSizeChanges(),
            hotelInfoRepository.suggestions,
            reviewsRepository.reviews.startWith(Result.success(emptyList())),
        ) { info, offer, _, suggestions, reviews -> Content(info.hotel, offer, suggestions, reviews) }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({ content ->
                val (hotel, offer, suggestions, reviews) = content
                this.content = content
                this.hotel = hotel
                bestOffer = offer
                analyticsInteractor.fillBestOfferData(offer)
                view.bindTo(fullContent(hotel, offer, suggestions, reviews))
                view.updateMainActionButton(MainActionType.BOOK, offer)
            }, Timber::e)
        view.showMainActionButton(true)
        view.observeViewActions().subscribeUntilDetach(::onAction, Timber::e)
        // Subscribed before the data-loaded pipeline starts over, so no event of it comes before the subscription.
        analyticsInteractor.analyticsEventsStream.subscribeUntilDetach(analytics::sendEvent, Timber::e)
        analyticsInteractor.restart()
    }

    /** Stops the best offer's updates and the analytics, for good; a screen whose hotel loaded reports its closing. */
    fun destroy() {
        bestOfferInteractor.resetCompositeDisposable()
        if (analyticsInteractor.analyticsData.dataLoaded.get()) {
            analyticsInteractor.fillOnCloseData()
            analytics.sendEvent(HotelAnalyticsEvent.OnCloseHotelScreen)
        }
        analyticsInteractor.resetCompositeDisposable()
    }

    private fun onAction(action: Any) {
        val view = getView() ?: return
        when (action) {
            // An offer without the gate's booking page can't be booked.
            is BestOfferView.Actions.OnBook -> hotel?.let { hotel ->
                if (action.offer.options.hotelWebsite == null) view.showUnableBookOfferMessage()
                else router.openBookingConfirm(hotel.id, hotel.name, action.offer) { trackBookingOpened(action.offer) }
            }
            BestOfferView.Actions.OnBookLoading -> view.showAllOffersLiveMessage()
            is BestOfferView.Actions.OnOutdatedOfferClicked -> view.showUnableBookOfferMessage()
            BestOfferView.Actions.OnChangeSearchParams -> router.back()
            is UpsaleModel -> {
                bestOfferInteractor.switchUpsaleState(action)
                analyticsInteractor.trackSwitchUpsaleState()
            }
            is HotelScreenAction.CopyAddress -> view.copyHotelAddressToClipboardAndShowToast(action.address)
            HotelScreenAction.Share -> hotel?.let { view.showShareChooser(sharing(it)) }
            HotelScreenAction.Retry -> {
                bestOfferInteractor.restart()
                reviewsRepository.reload()
            }
            HotelScreenAction.SwitchFavorite -> hotel?.let { hotel ->
                if (favoritesRepository.isFavorite(hotel.id)) view.showDeleteFromFavoritesDialog(hotel.name)
                else switchFavorite(favoritesRepository.add(hotel.id), HotelAnalyticsEvent.OnFavoriteAdded)
            }
            HotelScreenAction.RemoveFavorite -> hotel?.let { switchFavorite(favoritesRepository.remove(it.id), HotelAnalyticsEvent.OnFavoriteRemoved) }
            is HotelScreenAction.OpenHotel -> router.openHotel(action.hotel)
            // Until the reviews came there are none to show.
            is HotelScreenAction.OpenReviews -> hotel?.takeIf { action.summary.gates.isNotEmpty() }?.let { hotel ->
                val summary = action.summary
                router.openDetailedReviews(
                    DetailedReviewsModel.InitialData(
                        hotel.name, summary.rating, summary.reviewsCount, summary.gates, (action.gate ?: summary.gates.first().gate).id, action.review,
                    )
                )
            }
        }
    }

    /** Switches the favorite, reported as [event] once done. */
    private fun switchFavorite(switch: Completable, event: HotelAnalyticsEvent) {
        switch.observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({ analytics.sendEvent(event) }, {
                getView()?.showError(stringProvider.getString(R.string.hl_favorites_switch_error))
                // The switch goes back to whether the hotel is a favorite.
                content?.let { getView()?.bindTo(fullContent(it.hotel, it.offer, it.suggestions, it.reviews)) }
            })
    }

    /** Reports the booking page of [offer] opened, once the analytics have found the offer among the hotel's. */
    private fun trackBookingOpened(offer: Proposal) {
        analyticsInteractor.fillBrowserData(BrowserSource.BEST_OFFER, offer.roomId + offer.gate.id * 37)
            .subscribe({ analytics.sendEvent(HotelAnalyticsEvent.OnBrowserOpened) }, Timber::e)
    }

    /** The hotel's name and address, and the best offer's booking page when there is one. */
    private fun sharing(hotel: Hotel): SharingViewModel {
        val link = when (val offer = bestOffer) {
            is BestOfferModel.BestOfferLive -> offer.model.link
            is BestOfferModel.BestOfferFinal -> offer.offerModel.link
            else -> null
        }
        return SharingViewModel(
            title = stringProvider.getString(R.string.hl_hotel_sharing_chooser_title),
            text = listOfNotNull(hotel.name, hotel.address, link).joinToString("\n"),
        )
    }

    /** What the screen shows, from the search, the favorites and the reviews. */
    private data class Content(val hotel: Hotel, val offer: BestOfferModel, val suggestions: SuggestionsModel, val reviews: Result<List<GateReviews>>)

    private fun fullContent(hotel: Hotel, bestOffer: BestOfferModel, suggestions: SuggestionsModel, reviews: Result<List<GateReviews>>) = HotelScreenModel.FullContent(
        hotelBannerModel = if (hotel.photoIds.isEmpty()) HotelBannerModel.Placeholder(hotel.propertyType) else HotelBannerModel.Empty,
        bestOfferModel = bestOffer,
        hotelLocationModel = HotelLocationModel(hotel.address, hotel.coordinates),
        ratingsModel = if (hotel.rating > 0) RatingsModel.Rating(hotel.rating, hotel.reviewsCount) else RatingsModel.Empty,
        reviewsModel = reviews.fold(
            { if (hotel.reviewsCount > 0) ReviewsModel.Summary(hotel.rating, hotel.reviewsCount, it) else ReviewsModel.Empty },
            { ReviewsModel.Error },
        ),
        hotelInfoModel = HotelInfoModel.Info(
            hotel.propertyType,
            propertyName(hotel.extendedPropertyType ?: PropertyType.Extended.valueOf(hotel.propertyType.name), stringProvider),
            hotel.checkIn,
            hotel.checkOut,
        ),
        roomAmenitiesModel = roomAmenities(bestOffer),
        hotelAmenitiesModel = if (hotel.amenities.isEmpty()) HotelAmenitiesModel.Empty
        else HotelAmenitiesModel.Amenities(hotel.propertyType, hotel.amenities.map { it.replace('_', ' ').replaceFirstChar { it.uppercase() } }),
        suggestionsModel = suggestions,
        isFavorite = favoritesRepository.isFavorite(hotel.id),
    )

    /** The amenities of the shown offer's room that the room amenities' filters name. */
    private fun roomAmenities(bestOffer: BestOfferModel): RoomAmenitiesModel {
        val offer = when (bestOffer) {
            is BestOfferModel.BestOfferLive -> bestOffer.bestOffer
            is BestOfferModel.BestOfferFinal -> bestOffer.bestOffer
            else -> return RoomAmenitiesModel.Empty
        }
        val amenities = filtersRepository.filters?.roomAmenityFilters?.childFilters.orEmpty()
            .filter { it.passesOffer(offer) }
            .map { stringProvider.getString(roomAmenityTitle(it)) }
        return if (amenities.isEmpty()) RoomAmenitiesModel.Empty else RoomAmenitiesModel.Amenities(offer.roomName, amenities)
    }
}
