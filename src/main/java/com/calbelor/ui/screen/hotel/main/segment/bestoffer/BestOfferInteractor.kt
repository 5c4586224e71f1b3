/*
 * Builds the hotel screen's best-offer card and publishes it through a relay.
 * observeBestOfferModel resolves the search params, then combines five inputs: hotel info,
 * filtered offers, the price display preference, currency and search progress.
 * createBestOfferModel then maps each combination to a BestOfferModel variant chosen by rooms
 * availability. When rooms are available, the result depends on the meal and bed upsale flags,
 * which switchUpsaleState flips before restart resubscribes so the card is rebuilt with the new
 * choice. Any exception thrown while building a model turns into BestOfferModel.Error at the end
 * of the stream.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import cyvatix.common.filters.base.Filter
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.filter.BedTypeFilter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.determineOfferType
import com.calbelor.sdk.kotlin.hasBedUpsale
import com.calbelor.sdk.kotlin.hasRefundableUpsale
import com.calbelor.sdk.kotlin.hasSameBed
import com.calbelor.sdk.kotlin.hasSameUpsaleParams
import com.calbelor.sdk.kotlin.roomPhotoIds
import com.calbelor.sdk.kotlin.upsaleMeal
import com.calbelor.sdk.kotlin.upsaleOfferWithAnotherBed
import com.calbelor.sdk.kotlin.upsaleOfferWithBetterMealOrRefundable
import com.calbelor.sdk.kotlin.upsaleOfferWithBetterOptions
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.offers.view.offer.DiscountViewModel
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.view.option.toOptionModels
import com.calbelor.utils.DisplayPriceConverter
import com.calbelor.utils.kotlin.nameWithNumRooms
import com.calbelor.utils.kotlin.round
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.HotelNavigation
import timber.log.Timber

class BestOfferInteractor(
    private val initialData: HotelScreenInitialData,
    private val currencySignFormatter: CurrencySignFormatter,
    private val developerPreferences: DeveloperPreferences,
    private val deviceInfo: DeviceInfo,
    private val filtersRepository: FiltersRepository,
    private val hotelInfoRepository: HotelInfoRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val priceFormatter: PriceFormatter,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
    private val searchProgressBarInteractor: SearchProgressBarInteractor,
    private val searchRepository: SearchRepository,
    private val stringProvider: StringProvider,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val flagrAbTestRepository: AbTestRepository,
) {

    /**
     * Upsale toggles are read only while a model is being built, so flipping one has no visible
     * effect until the stream is resubscribed by restart. Both start off, which makes the cheapest
     * offer the selected one.
     */
    private var isMealTypeUpsaleEnabled = false
    private var isBedTypeUpsaleEnabled = false

    /**
     * Replays the latest model to each new subscriber. Errors are logged or mapped to
     * BestOfferModel.Error upstream and never reach it.
     */
    val bestOfferModel: BehaviorRelay<BestOfferModel> = BehaviorRelay.create()

    /**
     * Holds only the subscription made by observeBestOfferModel. clear() is used rather than
     * dispose(), so the container can still accept later subscriptions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Re-evaluated on every read and copied into each model. It is true whenever the experiment
     * flag is off, and also when the flag is on but the test state is anything other than the
     * floating-button variant.
     */
    val shouldShowBestOfferButtons: Boolean
        get() = !featureFlagsRepository.isEnabled(FeatureFlag.MONETIZATION_HOTEL_NAVIGATION_EXPERIMENT) ||
            flagrAbTestRepository.getTestState(HotelNavigation) !=
            HotelNavigation.HotelNavigationState.FLOATING_BUTTON_ROOM_SELECT_BOOKING_COM

    /**
     * True only when the experiment flag is on and the test state is not DEFAULT_FLOW.
     */
    val useNewOffersButtonName: Boolean
        get() = featureFlagsRepository.isEnabled(FeatureFlag.MONETIZATION_HOTEL_NAVIGATION_EXPERIMENT) &&
            flagrAbTestRepository.getTestState(HotelNavigation) !=
            HotelNavigation.HotelNavigationState.DEFAULT_FLOW

    /**
     * Subscribes at construction, so models start flowing into bestOfferModel without any explicit
     * call.
     */
    init {
        observeBestOfferModel()
    }

    /**
     * Flips the matching toggle and rebuilds the card. Example: with both toggles off, tapping the
     * meal chip sets the meal flag, and the next model selects offerWithBetterMeal instead of the
     * cheapest offer.
     */
    fun switchUpsaleState(upsaleModel: UpsaleModel) {
        when (upsaleModel) {
            is UpsaleModel.MealTypeUpsaleModel -> isMealTypeUpsaleEnabled = !isMealTypeUpsaleEnabled
            is UpsaleModel.BedTypeUpsaleModel -> isBedTypeUpsaleEnabled = !isBedTypeUpsaleEnabled
        }
        restart()
    }

    /**
     * The clear must come first; otherwise the old and the new subscription would both push models
     * into the relay.
     */
    fun restart() {
        resetCompositeDisposable()
        observeBestOfferModel()
    }

    fun resetCompositeDisposable() {
        disposables.clear()
    }

    /**
     * If the search params source yields nothing, or the chain built from it completes without
     * emitting, the null-params chain is used instead. In that case a not-available model gets no
     * currency sign.
     */
    fun observeBestOfferModel() {
        hotelOffersRepository.searchParams
            .flatMapObservable { searchParams -> createBestOfferModelObservable(searchParams) }
            .switchIfEmpty(createBestOfferModelObservable(null))
            .subscribeBy(
                onError = Timber::e,
                onNext = bestOfferModel::accept,
            )
            .addTo(disposables)
    }

    fun createBestOfferModelObservable(
        searchParams: SearchParams?,
    ): Observable<BestOfferModel> {
        // combineLatest emits only after all five sources have emitted once. The currency value is
        // ignored, but a currency change still triggers a rebuild with freshly formatted prices.
        return Observables.combineLatest(
            hotelInfoRepository.hotelInfo,
            hotelOffersRepository.hotelDataWithFilteredOffers,
            profilePreferences.totalPricePerNight.asObservable(),
            profilePreferences.currency.asObservable(),
            searchProgressBarInteractor.progressStream.startWith(0f),
        ) { hotelInfo, hotelData, showTotalPriceAndPropertyRoomTypes, _, progress ->
            createBestOfferModel(
                hotel = hotelInfo.hotel,
                searchParams = searchParams,
                offer = hotelData,
                showTotalPriceAndPropertyRoomTypes = showTotalPriceAndPropertyRoomTypes,
                progress = progress,
            )
        }
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.computation())
            .doOnError(Timber::e)
            .onErrorReturnItem(BestOfferModel.Error)
            .distinctUntilChanged()
    }

    fun createBestOfferModel(
        hotel: Hotel,
        searchParams: SearchParams?,
        offer: GodHotel,
        showTotalPriceAndPropertyRoomTypes: Boolean,
        progress: Float,
    ): BestOfferModel {
        // The when is exhaustive over RoomsAvailability. SOLD_OUT, NO_ROOMS and UNKNOWN all
        // produce the not-available card and differ only in their reason.
        return when (offer.roomsAvailability) {
            RoomsAvailability.HAS_ROOMS -> createBestOfferWithRoomsModel(
                offer = offer,
                hotel = hotel,
                showTotalPriceAndPropertyRoomTypes = showTotalPriceAndPropertyRoomTypes,
            )
            RoomsAvailability.SOLD_OUT -> createBestOfferNotAvailableModel(
                hotel = hotel,
                searchParams = searchParams,
                reason = BestOfferModel.BestOfferNotAvailable.Reason.SOLD_OUT,
            )
            RoomsAvailability.NO_ROOMS -> createBestOfferNotAvailableModel(
                hotel = hotel,
                searchParams = searchParams,
                reason = BestOfferModel.BestOfferNotAvailable.Reason.NO_OFFERS,
            )
            RoomsAvailability.UNKNOWN -> createBestOfferNotAvailableModel(
                hotel = hotel,
                searchParams = searchParams,
                reason = BestOfferModel.BestOfferNotAvailable.Reason.NO_ACTIVE_SEARCH,
            )
            RoomsAvailability.LOADING -> createBestOfferLoadingModel(
                hotel = hotel,
                offer = offer,
                showTotalPriceAndPropertyRoomTypes = showTotalPriceAndPropertyRoomTypes,
                progress = progress,
            )
        }
    }

    /**
     * Search params here come from the search repository's current Results rather than the
     * searchParams argument. Several failures throw in this method: a missing minPriceOffer, a
     * search state that is not Results, and an enabled toggle whose candidate offer is absent.
     * Each exception becomes BestOfferModel.Error.
     */
    fun createBestOfferWithRoomsModel(
        offer: GodHotel,
        hotel: Hotel,
        showTotalPriceAndPropertyRoomTypes: Boolean,
    ): BestOfferModel.BestOfferFinal {
        val cheapestOffer = checkNotNull(offer.minPriceOffer)
        val searchResults = searchRepository.searchStream.value as Search.Results
        val searchInfo = searchResults.searchInfo
        val searchParams = searchResults.initialData.searchParams
        val priceConverter = DisplayPriceConverter(
            showTotalPrice = showTotalPriceAndPropertyRoomTypes,
            searchParams.calendarData.nightsCount,
        )
        // elapsed is in milliseconds and is compared directly with each gate's TTL, falling back
        // to the global resultsTtl. Example: elapsed 600000 against a gate TTL of 900000 counts as
        // fresh, so upsale is offered. Opening the screen from results enables upsale regardless
        // of freshness.
        val elapsed = System.currentTimeMillis() - searchInfo.searchTimestamp
        val hasUpsale = offer.offers.any { elapsed < (searchInfo.resultsTtlByGate[it.gate.id] ?: searchInfo.resultsTtl) } ||
            initialData.source is HotelSource.Results
        val upsaleState = when {
            hasUpsale -> {
                val offerWithBetterMeal = offer.upsaleOfferWithBetterMealOrRefundable()
                // A null filter tree gives a null list, so the bed upsale is not eligible.
                val bedTypeFilters = filtersRepository.filters?.roomAmenityFilters?.childFilters
                    ?.filterIsInstance<BedTypeFilter>()
                // Offer another bed only when bed types are available and none of them is chosen in filters
                val isBedUpsaleEligible = (bedTypeFilters?.any { it.state == Filter.State.AVAILABLE } ?: false) &&
                    !(bedTypeFilters?.any { it.isEnabled } ?: false)
                val offerWithAnotherBed = if (isBedUpsaleEligible) {
                    // The adults count is passed in so the alternative bed can be matched to the
                    // party size.
                    offer.upsaleOfferWithAnotherBed(searchParams.guestsData.adults)
                } else {
                    null
                }
                // The combined meal-and-bed offer exists only when both single upsale candidates
                // exist. The meal and bed builders rely on this when they call checkNotNull.
                val offerWithBetterOptions = offerWithBetterMeal?.let { betterMeal ->
                    offerWithAnotherBed?.let { betterBed ->
                        offer.upsaleOfferWithBetterOptions(betterMeal, betterBed)
                    }
                }

                // Both toggles on selects the combined offer, bed alone selects the other bed, and
                // meal alone selects the better meal. If the chosen candidate is null, for example
                // because a bed filter was enabled after the bed toggle, error() throws and the
                // card becomes Error.
                val selectedRoom = when {
                    isBedTypeUpsaleEnabled -> when {
                        isMealTypeUpsaleEnabled -> offerWithBetterOptions ?: error("Required value was null.")
                        else -> offerWithAnotherBed ?: error("Required value was null.")
                    }
                    isMealTypeUpsaleEnabled -> offerWithBetterMeal ?: error("Required value was null.")
                    else -> cheapestOffer
                }

                // Both chips are built whatever the toggles are. Each builder returns null when
                // its candidate is missing, and listOfNotNull drops those, leaving zero to two
                // chips.
                val mealTypeUpsale = createMealTypeUpsaleModel(
                    cheapestOffer = cheapestOffer,
                    offerWithBetterMeal = offerWithBetterMeal,
                    offerWithAnotherBed = offerWithAnotherBed,
                    offerWithBetterOptions = offerWithBetterOptions,
                    priceConverter = priceConverter,
                    searchParams = searchParams,
                )

                val bedTypeUpsale = createBedTypeUpsaleModel(
                    cheapestOffer = cheapestOffer,
                    offerWithBetterMeal = offerWithBetterMeal,
                    offerWithAnotherBed = offerWithAnotherBed,
                    offerWithBetterOptions = offerWithBetterOptions,
                    priceConverter = priceConverter,
                    searchParams = searchParams,
                )

                ScreenState.Upsale(
                    selectedOffer = selectedRoom,
                    model = UpsaleViewModel(
                        upsaleModels = listOfNotNull(mealTypeUpsale, bedTypeUpsale),
                    ),
                )
            }
            else -> {
                // Without fresh offers there are no chips and the cheapest offer is shown.
                ScreenState.Common(selectedOffer = cheapestOffer)
            }
        }
        val selectedOffer = upsaleState.selectedOffer
        // The card uses the first hotel photo, or null if there is none. The room photos follow
        // the selected offer rather than always the cheapest.
        return BestOfferModel.BestOfferFinal(
            photo = hotel.photoIds.getOrNull(0),
            roomPhotoIds = hotel.roomPhotoIds(selectedOffer),
            propertyType = hotel.propertyType,
            offerModel = buildOfferModel(
                offer = selectedOffer,
                showTotalPriceAndPropertyRoomTypes = showTotalPriceAndPropertyRoomTypes,
                offerName = hotel.name,
                searchParams = searchParams,
                otherOffers = offer.offers,
                discountViewModel = selectedOffer.discount?.let { discount ->
                    DiscountViewModel(
                        discount.changePercentage,
                        priceFormatter.format(
                            priceConverter.displayPrice(discount.oldPrice),
                            searchParams.additionalData.currency,
                        ),
                    )
                },
            ),
            anotherRoomsButtonVisible = offer.offers.size > 1 && hasUpsale,
            upsaleEnabled = hasUpsale,
            showAnotherRoomsButton = !hasUpsale,
            upsaleModel = upsaleState.model,
            shouldShowBestOfferButtons = shouldShowBestOfferButtons,
            searchTimestamp = searchInfo.searchTimestamp,
            hotelFiltersEnabled = initialData.isFiltered(),
            bestOffer = selectedOffer,
            useNewOffersButtonName = useNewOffersButtonName,
        )
    }

    /**
     * Preconditions from the caller: a non-null combined offer implies that both the bed offer and
     * the better-meal offer are non-null. The checkNotNull calls below depend on this.
     */
    fun createMealTypeUpsaleModel(
        priceConverter: DisplayPriceConverter,
        cheapestOffer: Proposal,
        searchParams: SearchParams,
        offerWithAnotherBed: Proposal?,
        offerWithBetterMeal: Proposal?,
        offerWithBetterOptions: Proposal?,
    ): UpsaleModel.MealTypeUpsaleModel? {
        if (offerWithBetterMeal == null) {
            return null
        }
        // True when the other-bed offer already carries the same upsale params as the better-meal
        // offer, so choosing the bed upgrade brings the meal along.
        val isMealWithAnotherBed = offerWithAnotherBed != null && offerWithAnotherBed.hasSameUpsaleParams(offerWithBetterMeal)
        // The chip is clickable when the bed toggle is off. With the bed toggle on, it needs a
        // combined offer that adds something beyond the chosen bed offer.
        val isMealTypeUpsale = !isBedTypeUpsaleEnabled || (offerWithBetterOptions != null && !isMealWithAnotherBed)
        val priceDiff: Double
        val selectedMealType: Proposal.MealType
        val hasRefundableUpsale: Boolean

        // With the bed toggle on, the price difference is measured from the bed offer to the
        // combined offer; otherwise it is measured from the cheapest offer to the better meal.
        // Example: cheapest 100, bed 120, better meal 130, combined 150 gives 30 in both cases.
        if (isMealTypeUpsale && isBedTypeUpsaleEnabled) {
            priceDiff = checkNotNull(offerWithBetterOptions).price - checkNotNull(offerWithAnotherBed).price
            hasRefundableUpsale = offerWithAnotherBed.hasRefundableUpsale(offerWithBetterOptions)
            selectedMealType = offerWithAnotherBed.upsaleMeal(offerWithBetterOptions)
        } else {
            priceDiff = offerWithBetterMeal.price - cheapestOffer.price
            hasRefundableUpsale = cheapestOffer.hasRefundableUpsale(offerWithBetterMeal)
            selectedMealType = cheapestOffer.upsaleMeal(offerWithBetterMeal)
        }

        return UpsaleModel.MealTypeUpsaleModel(
            text = priceFormatter.format(priceConverter.displayPrice(priceDiff), searchParams.additionalData.currency),
            selected = isMealTypeUpsaleEnabled || (isBedTypeUpsaleEnabled && isMealWithAnotherBed),
            clickable = isMealTypeUpsale,
            percentage = round(priceDiff / cheapestOffer.price),
            adults = searchParams.guestsData.adults,
            children = searchParams.guestsData.kids.size,
            nights = searchParams.calendarData.nightsCount,
            selectedMealType = selectedMealType,
            hasRefundableUpsale = hasRefundableUpsale,
        )
    }

    /**
     * Mirrors the meal builder and returns null when no other-bed offer exists.
     */
    fun createBedTypeUpsaleModel(
        priceConverter: DisplayPriceConverter,
        cheapestOffer: Proposal,
        searchParams: SearchParams,
        offerWithAnotherBed: Proposal?,
        offerWithBetterMeal: Proposal?,
        offerWithBetterOptions: Proposal?,
    ): UpsaleModel.BedTypeUpsaleModel? {
        if (offerWithAnotherBed == null) {
            return null
        }
        // True when the better-meal offer already has the bed that this chip offers.
        val isBedWithCheapMeal = offerWithBetterMeal != null && offerWithAnotherBed.hasSameBed(offerWithBetterMeal)
        // The chip is clickable when the meal toggle is off. With the meal toggle on, moving from
        // the better-meal offer to the combined offer must upgrade the bed for the adults. The
        // checkNotNull is reached only when the combined offer exists, which implies a better-meal
        // offer.
        val hasBedUpsale = (
            !isMealTypeUpsaleEnabled || (offerWithBetterOptions != null
                && checkNotNull(offerWithBetterMeal).hasBedUpsale(offerWithBetterOptions, searchParams.guestsData.adults))
            )
        // Example: with the meal toggle on, a combined offer of 150 minus a better meal of 130
        // gives 20. Otherwise the other bed at 120 minus the cheapest offer at 100 also gives 20.
        val priceDiff = if (hasBedUpsale && isMealTypeUpsaleEnabled) {
            checkNotNull(offerWithBetterOptions).price - checkNotNull(offerWithBetterMeal).price
        } else {
            offerWithAnotherBed.price - cheapestOffer.price
        }
        return UpsaleModel.BedTypeUpsaleModel(
            selected = isBedTypeUpsaleEnabled || (isMealTypeUpsaleEnabled && isBedWithCheapMeal),
            clickable = hasBedUpsale,
            text = priceFormatter.format(priceConverter.displayPrice(priceDiff), searchParams.additionalData.currency),
            bedType = offerWithAnotherBed.options.bedType,
        )
    }

    /**
     * The search params must be present in the repository's current state, or error() throws and
     * the stream emits Error. The branch depends on whether any priced offer has arrived yet.
     */
    fun createBestOfferLoadingModel(
        offer: GodHotel,
        hotel: Hotel,
        showTotalPriceAndPropertyRoomTypes: Boolean,
        progress: Float,
    ): BestOfferModel {
        val cheapestOffer = offer.minPriceOffer
        val searchParams = searchRepository.searchStream.value?.initialData?.searchParams
            ?: error("Required value was null.")
        return when {
            cheapestOffer != null -> createBestOfferLiveResultsModel(
                hotel = hotel,
                offer = offer,
                progress = progress,
                cheapestOffer = cheapestOffer,
                searchParams = searchParams,
                showTotalPriceAndPropertyRoomTypes = showTotalPriceAndPropertyRoomTypes,
            )
            else -> createBestOfferLiveInitialModel(
                hotel = hotel,
                offer = offer,
                progress = progress,
                showTotalPriceAndPropertyRoomTypes = showTotalPriceAndPropertyRoomTypes,
                searchParams = searchParams,
            )
        }
    }

    /**
     * Reached from the loading path only when minPriceOffer is null, so there the let block is
     * skipped and orEmpty supplies the price text. A missing priceGroup is shown as 0.
     */
    fun createBestOfferLiveInitialModel(
        offer: GodHotel,
        searchParams: SearchParams,
        hotel: Hotel,
        progress: Float,
        showTotalPriceAndPropertyRoomTypes: Boolean,
    ) =
        BestOfferModel.BestOfferInitial(
            nightsCount = searchParams.calendarData.nightsCount,
            showTotalPriceAndPropertyRoomTypes = showTotalPriceAndPropertyRoomTypes,
            progress = progress,
            priceGroup = hotel.priceGroup ?: 0,
            cheapestPrice = offer.minPriceOffer?.let { cheapestOffer ->
                val priceConverter = DisplayPriceConverter(
                    showTotalPrice = showTotalPriceAndPropertyRoomTypes,
                    nightsCount = searchParams.calendarData.nightsCount,
                )
                priceFormatter.format(
                    price = priceConverter.displayPrice(cheapestOffer.price),
                    currency = searchParams.additionalData.currency,
                )
            }.orEmpty(),
            currencySign = currencySignFormatter.getSign(searchParams.additionalData.currency),
            shouldShowBestOfferButtons = shouldShowBestOfferButtons,
            useNewOffersButtonName = useNewOffersButtonName,
        )

    /**
     * Live results always show the cheapest offer with no discount or upsale. buildOfferModel
     * still requires the search state to be Results and throws otherwise.
     */
    fun createBestOfferLiveResultsModel(
        offer: GodHotel,
        searchParams: SearchParams,
        hotel: Hotel,
        progress: Float,
        showTotalPriceAndPropertyRoomTypes: Boolean,
        cheapestOffer: Proposal,
    ) = BestOfferModel.BestOfferLive(
        progress = progress,
        priceGroup = hotel.priceGroup ?: 0,
        currencySign = currencySignFormatter.getSign(searchParams.additionalData.currency),
        photo = hotel.photoIds.getOrNull(0),
        roomPhotoIds = hotel.roomPhotoIds(cheapestOffer),
        propertyType = hotel.propertyType,
        model = buildOfferModel(
            offer = cheapestOffer,
            showTotalPriceAndPropertyRoomTypes = showTotalPriceAndPropertyRoomTypes,
            offerName = hotel.name,
            searchParams = searchParams,
            otherOffers = offer.offers,
        ),
        bestOffer = cheapestOffer,
        shouldShowBestOfferButtons = shouldShowBestOfferButtons,
        useNewOffersButtonName = useNewOffersButtonName,
    )

    /**
     * currencySign is null only when the search params source produced nothing.
     */
    fun createBestOfferNotAvailableModel(
        hotel: Hotel,
        searchParams: SearchParams?,
        reason: BestOfferModel.BestOfferNotAvailable.Reason,
    ) = BestOfferModel.BestOfferNotAvailable(
        priceGroup = hotel.priceGroup ?: 0,
        currencySign = searchParams?.let { currencySignFormatter.getSign(it.additionalData.currency) },
        reason = reason,
    )

    /**
     * Used by both the final and the live cards. It reads the search state as Results, and any
     * other state throws.
     */
    fun buildOfferModel(
        offer: Proposal,
        searchParams: SearchParams,
        offerName: String,
        showTotalPriceAndPropertyRoomTypes: Boolean,
        otherOffers: List<Proposal>,
        discountViewModel: DiscountViewModel? = null,
    ): OfferModel {
        val priceConverter = DisplayPriceConverter(
            showTotalPrice = showTotalPriceAndPropertyRoomTypes,
            nightsCount = searchParams.calendarData.nightsCount,
        )

        // A before-tax price of exactly 0.0 is treated as absent, and the tax-inclusive price is
        // used instead.
        val priceAnBeforeTaxes = offer.priceBeforeTax.takeIf { it != 0.0 } ?: offer.price
        val searchInfo = (searchRepository.searchStream.value as Search.Results).searchInfo

        return OfferModel(
            id = offer.roomId + offer.gate.id * 37,
            link = offer.options.hotelWebsite,
            offerName = offerName,
            gateName = offer.gate.name,
            gateId = offer.gate.id,
            roomId = offer.roomId,
            roomType = offer.roomType,
            displayPrice = priceFormatter.format(priceConverter.displayPrice(offer.price), searchParams.additionalData.currency),
            displayTotalPrice = priceFormatter.format(priceConverter.displayPrice(offer.price), searchParams.additionalData.currency, showCurrency = true),
            displayPriceAnBeforeTaxes = priceFormatter.format(round(priceAnBeforeTaxes / searchParams.calendarData.nightsCount), searchParams.additionalData.currency, showCurrency = true),
            displayTotalPriceAnBeforeTaxes = priceFormatter.format(priceAnBeforeTaxes, searchParams.additionalData.currency, showCurrency = true),
            nightsCount = searchParams.calendarData.nightsCount,
            showTotalPriceAndPropertyRoomTypes = showTotalPriceAndPropertyRoomTypes,
            nameWithNumRooms = offer.nameWithNumRooms(stringProvider),
            availableRooms = offer.options.available.takeIf { it == 1 },
            options = offer.options.toOptionModels(
                showBedType = developerPreferences.forceShowBedTypes.get(),
                stringProvider = stringProvider,
                otherOffers = otherOffers,
            ),
            discountViewModel = discountViewModel,
            offerType = offer.determineOfferType(),
            searchTimestamp = searchInfo.searchTimestamp,
            adults = searchParams.guestsData.adults,
            kidsCount = searchParams.guestsData.kids.size,
            ttl = searchInfo.resultsTtlByGate[offer.gate.id] ?: searchInfo.resultsTtl,
            mealType = offer.options.mealType,
            refundable = offer.options.refundable,
            refunds = offer.refunds,
            isLayoutRtl = deviceInfo.isRtl(),
        )
    }

    /**
     * Pairs the offer the card should show with its upsale chips, so both branches of
     * createBestOfferWithRoomsModel return one shape.
     */
    private sealed interface ScreenState {
        val selectedOffer: Proposal
        val model: UpsaleViewModel

        data class Upsale(
            override val selectedOffer: Proposal,
            override val model: UpsaleViewModel,
        ) : ScreenState

        data class Common(
            override val selectedOffer: Proposal,
        ) : ScreenState {
            /**
             * Builds a new empty chip list on every read, so a Common state never shows upsale
             * chips.
             */
            override val model: UpsaleViewModel
                get() = UpsaleViewModel(upsaleModels = emptyList())
        }
    }
}
