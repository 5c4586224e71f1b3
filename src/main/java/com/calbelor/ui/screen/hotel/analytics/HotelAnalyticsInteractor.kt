/*
 * Collects analytics fields for the hotel screen into a shared HotelAnalyticsData and publishes
 * screen events through a relay. Subscribing to analyticsEvents starts a pipeline that waits for
 * hotel info, filtered offers and search parameters, fills the open-screen fields once, and emits
 * OnOpenHotelScreen. The other fill methods are called by the screen as the user acts (opening a
 * browser offer, seeing a best offer, hitting an outdated offer, closing) and only overwrite their
 * own fields in the same data object. Subscriptions live in the delegated composite disposable
 * until destroy or restart.
 */
package com.calbelor.ui.screen.hotel.analytics

import com.calbelor.analytics.Constants.HighlightType
import com.calbelor.analytics.Constants.UpsaleType
import com.calbelor.analytics.favorites.FavoritesActionSource
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal.MealType
import com.calbelor.api.service.SearchResultsResponse.Highlight
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.hasSpecialOffer
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.sdk.kotlin.roomPhotoIds
import com.calbelor.sdk.kotlin.upsaleOfferWithAnotherBed
import com.calbelor.sdk.kotlin.upsaleOfferWithBetterMealOrRefundable
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.browser.BrowserSource
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.view.option.labelsSize
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

class HotelAnalyticsInteractor(
    val initialData: HotelScreenInitialData,
    val analyticsData: HotelAnalyticsData,
    val favoritesRepository: FavoritesRepository,
    val filtersRepository: FiltersRepository,
    val hotelInfoRepository: HotelInfoRepository,
    val hotelOffersRepository: HotelOffersRepository,
    val remoteConfigRepository: HlRemoteConfigRepository,
    val rxSchedulers: RxSchedulers,
    val searchAnalyticsData: SearchAnalyticsData,
    val searchRepository: SearchRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Publish-only relay, so a subscriber receives only events emitted after it subscribed.
     */
    val analyticsEventsStream = PublishRelay.create<HotelAnalyticsEvent>()

    /**
     * Each subscription also starts a new data-loaded pipeline, whose results are pushed into the
     * relay.
     */
    fun analyticsEvents(): Observable<HotelAnalyticsEvent> {
        return analyticsEventsStream.doOnSubscribe { observeAnalyticsEvents() }
    }

    /**
     * Drops the subscriptions held by the composite disposable and starts one new data-loaded
     * pipeline.
     */
    fun restart() {
        resetCompositeDisposable()
        observeAnalyticsEvents()
    }

    /**
     * Ends the duration timer started in fillAnalyticsData and refreshes the favorite flag, since
     * the user may have changed it while on the screen.
     */
    fun fillOnCloseData() {
        analyticsData.screenDuration.trackEnd()
        analyticsData.actualInFavorites.set(favoritesRepository.isFavorite(initialData.hotelId))
    }

    /**
     * Completes only after the offer with the given unique id is present; it errors if the
     * combined stream completes first.
     */
    fun fillBrowserData(source: BrowserSource, uniqueOfferId: Int): Single<Unit> {
        val hotelData = hotelOffersRepository.hotelDataWithAllOffers
        val searchParams = hotelOffersRepository.searchParams.toObservable()
        return Observables.combineLatest(hotelData, searchParams)
            // An offer's unique id combines its room id and gate id
            .filter { (hotelData, _) -> hotelData.offers.any { it.roomId + it.gate.id * 37 == uniqueOfferId } }
            .firstOrError()
            .map { (hotelData, searchParams) ->
                val offer = hotelData.offers.first { it.roomId + it.gate.id * 37 == uniqueOfferId }
                // The first call is safe because the filter above already proved a matching offer
                // exists.
                analyticsData.clickRoomId.set(offer.roomId)
                analyticsData.clickGateId.set(offer.gate.id)
                analyticsData.clickGateName.set(offer.gate.name)
                analyticsData.clickReferrer.setData(source)
                analyticsData.clickRepeat.addData(Triple(offer.roomId, offer.gate.id, source))
                // The when has no else branch, so a new BrowserSource value needs its own mapping
                // here.
                analyticsData.selectReferrer.setData(when (source) {
                    BrowserSource.BEST_OFFER -> SelectSource.HOTEL
                    BrowserSource.RATES -> SelectSource.OFFERS
                    BrowserSource.REVIEWS -> SelectSource.REVIEW
                })
                // Offers are matched by equality against the cheapest offer and against the upsale
                // offers computed for the same hotel data and adult count.
                analyticsData.selectLowestPrice.set(offer == hotelData.minPriceOffer)
                analyticsData.selectUpsale.set(offer == hotelData.upsaleOfferWithBetterMealOrRefundable())
                analyticsData.selectUpsaleBed.set(offer == hotelData.upsaleOfferWithAnotherBed(searchParams.guestsData.adults))
                analyticsData.selectPrivateFare.set(offer.hasSpecialOffer())
                analyticsData.selectOfferPrice.set(offer.priceInUsd.toInt())
                // Divides the double price before truncating, e.g. 250.7 USD over 3 nights gives
                // 83.
                analyticsData.selectDayPrice.set((offer.priceInUsd / searchParams.calendarData.nightsCount).toInt())
                analyticsData.selectRoomType.set(offer.roomName)
                analyticsData.selectLabels.set(offer.options.labelsSize())
                analyticsData.selectBankCard.set(!offer.options.cardNotRequired)
                analyticsData.selectPayNow.set(offer.options.payNow)
                analyticsData.selectPayLater.set(offer.options.payLater)
                analyticsData.selectCancellation.set(offer.options.refundable)
                analyticsData.selectBathroom.setData(offer.options.privateBathroom)
                analyticsData.selectFood.setData(offer.options.mealType)
                analyticsData.selectBed.setData(offer.options.bedType)
                analyticsData.selectView.set(offer.options.view.isNotEmpty())
                analyticsData.selectSmoking.set(offer.options.smoking)
                analyticsData.selectLastRoom.set(offer.options.available != 0)
                analyticsData.selectIncludedTaxes.set(
                    offer.taxes.any { !it.excluded }
                )
                analyticsData.selectExcludedTaxes.set(
                    offer.taxes.any { it.excluded }
                )
                // Difference fields are written only when a cheapest offer exists; otherwise they
                // keep their earlier values.
                hotelData.minPriceOffer?.also { cheapestOffer ->
                    analyticsData.selectDiffFood.set(cheapestOffer.options.mealType != offer.options.mealType)
                    // Positive when the chosen offer has a higher meal rank than the cheapest one,
                    // negative when lower.
                    analyticsData.selectDiffFoodActual.set(
                        offer.options.mealType.rank - cheapestOffer.options.mealType.rank
                    )
                    // The cancellation difference is measured by the refundable flag.
                    analyticsData.selectDiffCancellation.set(
                        cheapestOffer.options.refundable != offer.options.refundable
                    )
                    analyticsData.selectDiffView.set(
                        cheapestOffer.options.view != offer.options.view
                    )
                    analyticsData.selectDiffBeds.set(cheapestOffer.options.bedType != offer.options.bedType)
                }
                Unit
            }
    }

    /**
     * Any model except the initial one counts as a finished search.
     */
    fun fillBestOfferData(bestOfferModel: BestOfferModel) {
        analyticsData.searchFinished.set(bestOfferModel !is BestOfferModel.BestOfferInitial)
        if (bestOfferModel is BestOfferModel.BestOfferFinal
            && bestOfferModel.upsaleModel.upsaleModels.any { it is UpsaleModel.MealTypeUpsaleModel }
        ) {
            // Only the first meal-type upsale is reported, even if the list holds several.
            val upsale = bestOfferModel.upsaleModel.upsaleModels
                .filterIsInstance<UpsaleModel.MealTypeUpsaleModel>()
                .first()
            analyticsData.upsaleShowed.set(true)
            analyticsData.upsaleAmount.set(upsale.percentage)
            analyticsData.upsaleType.setData(
                if (upsale.hasRefundableUpsale) UpsaleType.CANCELLATION else UpsaleType.FOOD
            )
            analyticsData.upsaleFood.setData(upsale.selectedMealType)
        } else {
            // Resets the upsale fields so values from an earlier final model are not kept.
            analyticsData.upsaleShowed.set(false)
            analyticsData.upsaleAmount.set(0.0)
            analyticsData.upsaleType.setData(UpsaleType.NONE)
            analyticsData.upsaleFood.setData(MealType.NONE)
        }
    }

    /**
     * Emits only while dataLoaded is false; the toggle then sets it to true, so later zipped
     * emissions are dropped and the open event is sent once per data object.
     */
    fun dataLoadedObservable(): Observable<HotelAnalyticsEvent> {
        // zip pairs the n-th emission of each source.
        return Observable.zip(
            hotelInfoRepository.hotelInfo,
            hotelOffersRepository.hotelDataWithFilteredOffers,
            hotelOffersRepository.searchParams.toObservable(),
            { hotelInfo, hotelData, searchParams ->
                fillAnalyticsData(searchParams, hotelInfo.hotel, hotelData)
            }
        )
            .filter { !analyticsData.dataLoaded.get() }
            .doOnNext { analyticsData.dataLoaded.toggle() }
    }

    fun trackSwitchUpsaleState() {
        analyticsData.upsaleUsage.set(true)
    }

    /**
     * Records how old an outdated offer is, measured from the time the offer was obtained.
     */
    fun fillOutdateOfferData(
        roomId: Int,
        gateId: Int,
        timestamp: Long,
        timestampOffsetFromBackend: Int,
        fromTime: Boolean
    ) {
        analyticsData.outdateFromTime.setData(fromTime)
        analyticsData.outdateRoomId.set(roomId)
        analyticsData.clickGateId.set(gateId)
        // Example: now 10000, timestamp 4000 gives 6000; with a backend offset of 1000 the next
        // field gets 5000.
        analyticsData.outdateTimeFromSearch.set(System.currentTimeMillis() - timestamp)
        analyticsData.outdateTimeAmount.set(System.currentTimeMillis() - timestampOffsetFromBackend - timestamp)
    }

    /**
     * Errors are logged as warnings and end this pipeline; a new one starts only on another
     * subscribe or restart.
     */
    fun observeAnalyticsEvents() {
        dataLoadedObservable()
            .subscribeOn(rxSchedulers.io())
            .subscribe(analyticsEventsStream::accept, Timber::w)
            .keepUntilDestroy()
    }

    /**
     * Fills every open-screen field from the three loaded sources and always returns the
     * open-screen event.
     */
    @Suppress("NestedBlockDepth")
    fun fillAnalyticsData(
        searchParams: SearchParams,
        hotel: Hotel,
        hotelData: GodHotel
    ): HotelAnalyticsEvent {
        val offers = hotelData.offers
        val minOffer = hotelData.minPriceOffer
        // Badges from the hotel data win; the hotel's own badges are used only when that list is
        // empty.
        val hotelBadges = if (hotelData.badges.isNotEmpty()) hotelData.badges else hotel.badges
        val searchResults = searchRepository.searchStream.value as? Search.Results
        val searchInfo = searchResults?.searchInfo
        val searchId = searchInfo?.searchId
        // Search analytics are reused only when the screen was opened from results of the same
        // search; otherwise it is null and the fields below fall back to defaults.
        val searchAnalyticsData = searchAnalyticsData.takeIf {
            (initialData.source is HotelSource.Results) &&
                    (searchAnalyticsData.searchId.get() == searchId)
        }
        // Started here and ended in fillOnCloseData.
        analyticsData.screenDuration.trackStart()
        analyticsData.searchFinished.set(searchAnalyticsData?.searchFinished?.get() ?: true)
        analyticsData.hotelId.set(hotel.id.toString())
        analyticsData.cityId.set(hotel.cityId.toString())
        analyticsData.countryId.set(hotel.city?.countryId?.toString().orEmpty())
        // An empty latin name counts as missing and falls back to the destination data, then to an
        // empty string.
        analyticsData.cityName.set(
            hotel.city?.latinName
                ?.takeIf { it.isNotEmpty() }
                ?: searchParams.destinationData.latinCityName
                ?: ""
        )
        analyticsData.countryName.set(
            hotel.city?.latinCountryName
                ?.takeIf { it.isNotEmpty() }
                ?: searchParams.destinationData.latinCountry
                ?: ""
        )
        analyticsData.districtId.set(hotel.districts.firstOrNull()?.id ?: 0)
        analyticsData.referrer.setData(initialData.source)
        analyticsData.sourceView.setData(initialData.source)
        // Sort type is written only when a sort is set; otherwise the previous value stays.
        filtersRepository.getSort()?.also { analyticsData.sortType.setData(it.type) }
        analyticsData.position.set(initialData.position)
        analyticsData.rank.set(hotelData.hotelRank ?: 0)
        analyticsData.bookingsAmount.set(hotel.popularity2)
        analyticsData.hotelType.setData(hotel.extendedPropertyType)
        analyticsData.rentalsType.setData(hotel.rentalsType)
        analyticsData.offerType.setData(hotelData.roomsAvailability)
        analyticsData.priceHighlighted.setData(hotelData.priceHighlightType())
        analyticsData.hasDiscount.set(minOffer?.hasValidDiscount() == true)
        analyticsData.hotelName.set(
            hotel.latinName?.takeIf { it.isNotEmpty() } ?: hotel.name
        )
        analyticsData.favoriteReferrer.setData(FavoritesActionSource.HOTEL)
        analyticsData.badges.setData(hotelBadges.map { it.code })
        analyticsData.resultsBadges.setData(
            hotelData.searchCardBadges.map { it.code }
        )
        analyticsData.resultsBadgesCount.set(hotelData.searchCardBadges.size)
        analyticsData.stars.set(hotel.stars)
        analyticsData.rating.set(hotel.rating)
        analyticsData.bestOfferGateName.set(minOffer?.gate?.name.orEmpty())
        analyticsData.bestOfferLabelsCount.set(minOffer?.options.labelsSize())
        analyticsData.minOfferPriceUsd.set(minOffer?.priceInUsd?.toInt() ?: 0)
        analyticsData.minOfferPrice.set(minOffer?.price?.toInt() ?: 0)
        analyticsData.actualInFavorites.set(favoritesRepository.isFavorite(initialData.hotelId))
        // Truncates before dividing, so 250.7 USD over 3 nights gives 250 / 3 = 83 by integer
        // division.
        analyticsData.minOfferPricePerDay.set(
            minOffer
                ?.priceInUsd
                ?.toInt()
                ?.div(searchParams.calendarData.nightsCount)
                ?: 0
        )
        // Counts partners, not offers: offers from gates 1, 1 and 2 give 2.
        val uniqueGatesCount = offers
            .distinctBy { it.gate.id }
            .size
        analyticsData.partnersCount.set(uniqueGatesCount)
        analyticsData.offersCount.set(offers.size)
        analyticsData.anyRoomHasPhotos.set(offers.any { hotel.roomPhotoIds(it).isNotEmpty() })
        analyticsData.bestOfferRoomHasPhotos.set(
            minOffer?.let { hotel.roomPhotoIds(it).isNotEmpty() } == true
        )
        analyticsData.amenitiesCount.set(
            hotel.amenitiesV2.hotelAmenities.size + hotel.amenitiesV2.roomAmenities.size
        )
        analyticsData.photosCount.set(hotel.photoIds.size)
        analyticsData.photosCountViewedBefore.set(
            searchAnalyticsData?.uniquePhotosSwiped?.get() ?: 0
        )
        analyticsData.reviewsCount.set(hotel.reviewsCount)
        // True only when a trustYou block exists and the rating is not zero.
        analyticsData.hasSmartReviews.set(hotel.trustYou?.let { hotel.rating != 0 } == true)
        analyticsData.searchParamsLatinFullName.set(
            hotel.city?.latinFullName?.takeIf { it.isNotEmpty() }
                ?: searchParams.destinationData.latinFullName.orEmpty()
        )
        analyticsData.searchParamsCurrency.set(searchParams.additionalData.currency)
        // Only outer whitespace of the config string is trimmed; each comma-separated entry must
        // equal the hotel id text exactly, so "12,34" matches hotel 34.
        analyticsData.hotelBanner.set(
            remoteConfigRepository.hotelsPromoBannerId().trim().split(",").contains(hotel.id.toString())
        )
        return HotelAnalyticsEvent.OnOpenHotelScreen
    }

    /**
     * Order sets precedence: a valid discount wins over a special offer, and sold out is reported
     * only when the cheapest offer has neither.
     */
    fun GodHotel.priceHighlightType() = when {
        minPriceOffer?.hasValidDiscount() == true -> HighlightType.DISCOUNT
        // A special offer whose highlight is neither private nor mobile yields NONE without
        // reaching the sold-out check.
        minPriceOffer?.hasSpecialOffer() == true -> when (minPriceOffer?.highlight) {
            Highlight.PRIVATE -> HighlightType.PRIVATE
            Highlight.MOBILE -> HighlightType.MOBILE
            else -> HighlightType.NONE
        }
        roomsAvailability == RoomsAvailability.SOLD_OUT -> HighlightType.SOLD_OUT
        else -> HighlightType.NONE
    }

}
