/*
 * Builds the booking confirmation screen's view model from the offer the user picked
 * (initialData.offer) together with hotel, location, search and offer data streamed from the
 * repositories. viewModel joins four streams and passes each set of latest values to
 * createViewModel, which fills six sections: hotel header, offer card, price breakdown, excluded
 * taxes, dates, and free cancellation. Prices are formatted through PriceFormatter, and text comes
 * from StringProvider resources. Between builds the class keeps no state beyond its injected
 * dependencies, so every emission yields a fresh model.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.kotlin.determineOfferType
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationInteractor
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.ui.view.option.toOptionModels
import com.calbelor.utils.DisplayPriceConverter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.kotlin.DateUtils
import com.ixdelia.utils.kotlin.format
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Most sections read the chosen offer from initialData. The streamed proposals list is used only
 * to build the offer's options against other offers and to detect excluded taxes.
 */
class BookingConfirmInteractor(
    val initialData: BookingConfirmInitialData,
    val buildInfo: BuildInfo,
    val developerPreferences: DeveloperPreferences,
    val deviceInfo: DeviceInfo,
    val hotelInfoRepository: HotelInfoRepository,
    val hotelLocationInteractor: HotelLocationInteractor,
    val hotelOffersRepository: HotelOffersRepository,
    val priceFormatter: PriceFormatter,
    val profilePreferences: ProfilePreferences,
    val stringProvider: StringProvider
) {

    fun viewModel(): Observable<BookingConfirmViewModel> {
        // combineLatest emits nothing until all four sources have emitted at least once. After
        // that it rebuilds the whole model whenever any one of them emits again. searchParams is
        // converted with toObservable so it can take part in the combination.
        return Observables.combineLatest(
            hotelInfoRepository.hotelInfo.map { it.hotel },
            hotelLocationInteractor.hotelLocationModel,
            hotelOffersRepository.searchParams.toObservable(),
            hotelOffersRepository.hotelDataWithAllOffers.map { it.offers }
        ) { hotel, location, params, proposals -> (
                createViewModel(hotel, location, params, proposals)
                )}
    }

    fun createViewModel(
        hotel: Hotel,
        location: HotelLocationModel,
        params: SearchParams,
        proposals: List<Proposal>
    ) = BookingConfirmViewModel(
        buildHotelInfoModel(location, hotel),
        buildOfferModel(hotel, proposals, params),
        buildPriceDetailsModel(params),
        buildExcludedTaxes(proposals),
        buildDatesModel(params, hotel),
        buildFreeCancelViewModel(params)
    )

    fun buildDatesModel(
        params: SearchParams,
        hotel: Hotel
    ): BookingConfirmViewModel.DatesViewModel {
        // arrivalDetails and departureDetails are null when the hotel has no check-in or check-out
        // time. The arrival text switches to its 24-hour-desk format only if some hotel amenity
        // has the exact slug "24_hours_front_desk_service".
        return BookingConfirmViewModel.DatesViewModel(
            title = buildGuestsTitle(params),
            details = buildGuestsDetails(params),
            checkIn = params.calendarData.checkIn,
            arrivalDetails = hotel.checkIn
                ?.let { time -> time.format() }
                ?.let { time ->
                    buildArrivalDetails(
                        time = time,
                        has24HourDesk = hotel.amenitiesV2.hotelAmenities.any { it.slug == "24_hours_front_desk_service" }
                    )
                },
            checkOut = params.calendarData.checkOut,
            departureDetails = hotel.checkOut?.let { time -> buildDepartureDetails(time.format()) }
        )
    }

    fun buildPriceDetailsModel(
        params: SearchParams
    ): BookingConfirmViewModel.PriceDetailsViewModel {
        // With showTotalPrice, the total and the discount old price are both shown for the whole
        // stay, not per night.
        val priceConverter = DisplayPriceConverter(
            showTotalPrice = true,
            nightsCount = params.calendarData.nightsCount
        )
        return BookingConfirmViewModel.PriceDetailsViewModel(
            prices = buildPriceParts(initialData.offer, params),
            totalPrice = priceFormatter.formatForBookingConfirm(
                initialData.offer.price.let { price -> priceConverter.displayPrice(price) },
                params.additionalData.currency
            ),
            offerType = initialData.offer.determineOfferType(),
            discountPrice = initialData.offer.discount?.let {
                // discountPrice is null when the offer has no discount. Otherwise the old price
                // goes through the same converter as the total, so both cover the same span.
                priceFormatter.formatForBookingConfirm(
                    it.oldPrice.let { price -> priceConverter.displayPrice(price) },
                    params.additionalData.currency
                )
            },
            nightsCount = params.calendarData.nightsCount,
            currency = buildCurrency(params)
        )
    }

    fun buildOfferModel(
        hotel: Hotel,
        proposals: List<Proposal>,
        params: SearchParams
    ): BookingConfirmViewModel.OfferViewModel {
        // hotelPhotoId is null for a hotel without photos. roomTypePhotoIds is empty when the
        // offer has no room type or the hotel has no photos under that room type's id. Bed types
        // in the options follow the developer preference flag.
        return BookingConfirmViewModel.OfferViewModel(
            offer = initialData.offer,
            guestsData = params.guestsData,
            hotelPhotoId = hotel.photoIds.getOrNull(0),
            roomTypePhotoIds = initialData.offer.roomType
                ?.run { hotel.photoIdsByRoomType[id] }
                .orEmpty(),
            propertyType = hotel.propertyType,
            offerHint = buildOfferHint(hotel, initialData.offer),
            options = initialData.offer.options
                .toOptionModels(
                    showBedType = developerPreferences.forceShowBedTypes.get(),
                    stringProvider = stringProvider,
                    otherOffers = proposals
                ),
            isRtl = deviceInfo.isRtl()
        )
    }

    fun buildHotelInfoModel(
        location: HotelLocationModel,
        hotel: Hotel
    ): BookingConfirmViewModel.HotelInfoViewModel {
        // hotelName is set only for zero-star hotels with a known extended property type other
        // than OTHER. A starred hotel, a missing type or OTHER all give null.
        return BookingConfirmViewModel.HotelInfoViewModel(
            location = location,
            rating = hotel.rating,
            stars = hotel.stars,
            hotelName = hotel.extendedPropertyType
                ?.takeIf { hotel.stars == 0 && it != PropertyType.Extended.OTHER }
                ?.let { propertyName(it, stringProvider) },
        )
    }

    // The first matching badge or highly rated TrustYou category picks the hint
    fun buildOfferHint(hotel: Hotel, proposal: Proposal): String? {
        // Branch order sets priority: a hotel with both "top" and "popular" badges gets the top
        // hint. Category "11" appears twice: with a meal type other than NONE it gives the
        // breakfast hint, and it also serves as the last fallback without any meal condition. When
        // nothing matches, null is returned and no string lookup is made.
        return when {
            hotel.badges.any { it.code == "top" } -> R.string.hl_offer_hint_top
            hotel.badges.any { it.code in VIBE_BADGES } -> R.string.hl_offer_hint_vibe
            hotel.badges.any { it.code == "popular" } -> R.string.hl_offer_hint_popular
            proposal.options.mealType != Proposal.MealType.NONE && hotel.isRatingHigh("11") -> R.string.hl_offer_hint_breakfast
            hotel.badges.any { it.code == "comfort" } && hotel.isRatingHigh("111") -> R.string.hl_offer_hint_comfort
            hotel.badges.any { it.code == "quiet" } -> R.string.hl_offer_hint_quiet
            hotel.isRatingHigh("333") -> R.string.hl_offer_hint_cleanliness
            hotel.isRatingHigh("11") -> R.string.hl_offer_hint_room
            else -> null
        }?.let { stringProvider.getString(it) }
    }

    // A category counts as high with a score of at least 80 from at least 50 reviews
    fun Hotel.isRatingHigh(categoryId: String): Boolean {
        // This returns false when trustYou, its sentiment list or the category entry is missing.
        // Example: a score of 85 from 40 reviews fails the review-count check and also returns
        // false.
        val score = trustYou
            ?.sentimentScoreList
            ?.find { it.categoryId == categoryId }
            ?: return false
        return score.score >= 80 && score.reviewCount >= 50
    }

    fun buildPriceParts(
        proposal: Proposal,
        params: SearchParams
    ): List<BookingConfirmViewModel.PricePartViewModel> {
        return mutableListOf<BookingConfirmViewModel.PricePartViewModel>().apply {
            // A priceBeforeTax of exactly 0.0 is treated as absent, and the full price is used
            // instead. The list order is fixed: room line first, then included taxes, then the
            // free meal line.
            val roomPrice = proposal.priceBeforeTax.takeIf { it != 0.0 } ?: proposal.price
            BookingConfirmViewModel.PricePartViewModel(
                title = buildPriceByNights(params, roomPrice),
                price = priceFormatter.formatForBookingConfirm(
                    price = roomPrice,
                    currency = params.additionalData.currency
                )
            ).also(::add)

            // Taxes flagged excluded stay out of this breakdown. buildExcludedTaxes reports them
            // in their own section.
            addAll(proposal.taxes.filter { !it.excluded }
                .map(::createPricePartViewModel))

            // Any meal type other than NONE is shown under the breakfast label with a free price.
            if (proposal.options.mealType != Proposal.MealType.NONE) {
                BookingConfirmViewModel.PricePartViewModel(
                    title = stringProvider.getString(R.string.hl_hotel_room_option_breakfast),
                    price = stringProvider.getString(R.string.hl_free),
                ).also(::add)
            }
        }
    }

    fun buildPriceByNights(params: SearchParams, price: Double): String {
        val nightsCountPluralized = stringProvider.getQuantityString(
            R.plurals.hl_nights, params.calendarData.nightsCount, params.calendarData.nightsCount
        )
        // The room total is spread over the stay. For example, 300 over 3 nights is formatted as
        // 100, paired with the pluralized "3 nights" text.
        val priceFormatted = priceFormatter.formatForBookingConfirm(
            price = price / params.calendarData.nightsCount,
            currency = params.additionalData.currency
        )
        return stringProvider.getString(
            R.string.hl_booking_confirm_price_by_nights_format,
            priceFormatted,
            nightsCountPluralized
        )
    }

    fun buildCurrency(params: SearchParams): String? {
        val requestedCurrency = profilePreferences.currency.get()
        // Example: a requested "usd" with a search currency of "USD" counts as a match and yields
        // null.
        val foundCurrency = params.additionalData.currency
        // Currency matching ignores case. Null means no requested-currency hint is shown; the
        // CALBELOR app type never shows one.
        return if (foundCurrency.equals(requestedCurrency, true)
            || buildInfo.appType == BuildInfo.AppType.CALBELOR) {
            null
        } else {
            requestedCurrency
        }
    }

    fun buildExcludedTaxes(
        proposals: List<Proposal>
    ): BookingConfirmViewModel.ExcludedTaxesViewModel {
        val selectedTaxes = initialData.offer.taxes
        val excludedTaxes = selectedTaxes.filter { it.excluded }
        // Order sets precedence. First, excluded taxes on the chosen offer are listed. Otherwise,
        // if any streamed proposal has an excluded tax, InfoNotFound names the chosen offer's
        // gate. Otherwise the section is Empty.
        return when {
            excludedTaxes.isNotEmpty() -> {
                BookingConfirmViewModel.ExcludedTaxesViewModel.Taxes(
                    taxes = excludedTaxes.map { createPricePartViewModel(it) }
                )
            }

            proposals.any { proposal -> proposal.taxes.any { it.excluded } } -> {
                BookingConfirmViewModel.ExcludedTaxesViewModel.InfoNotFound(
                    gateName = initialData.offer.gate.name
                )
            }

            else -> {
                BookingConfirmViewModel.ExcludedTaxesViewModel.Empty
            }
        }

    }

    fun createPricePartViewModel(tax: Proposal.Tax): BookingConfirmViewModel.PricePartViewModel {
        // Each tax is formatted in its own currency, not the search currency used for the other
        // price lines.
        return BookingConfirmViewModel.PricePartViewModel(
            title = tax.description,
            price = priceFormatter.formatForBookingConfirm(
                price = tax.amount,
                currency = tax.currency
            )
        )
    }

    fun buildGuestsTitle(params: SearchParams): String {
        // Kids count by list size. For example, 2 adults with kids [5, 8] make 4 guests, shown
        // next to the pluralized night count.
        val guestsCount = params.guestsData.adults + params.guestsData.kids.size
        val guestsCountPluralized = stringProvider.getQuantityString(
            R.plurals.hl_guests_count, guestsCount, guestsCount
        )
        val nightsCountPluralized = stringProvider.getQuantityString(
            R.plurals.hl_nights, params.calendarData.nightsCount, params.calendarData.nightsCount
        )
        return stringProvider.getString(
            R.string.hl_booking_confirm_guests_format,
            guestsCountPluralized,
            nightsCountPluralized
        )
    }

    fun buildGuestsDetails(params: SearchParams): String {
        val adultsPlurals = stringProvider.getQuantityString(
            R.plurals.hl_adults_count, params.guestsData.adults, params.guestsData.adults
        )
        // With no kids, only the adults text is shown. Otherwise adults and kids are joined with
        // the same format resource that buildGuestsTitle uses.
        return if (params.guestsData.kids.isEmpty()) {
            adultsPlurals
        } else {
            val kidsPlurals = stringProvider.getQuantityString(
                R.plurals.hl_kids_count, params.guestsData.kids.size, params.guestsData.kids.size
            )
            stringProvider.getString(
                R.string.hl_booking_confirm_guests_format,
                adultsPlurals,
                kidsPlurals
            )
        }
    }

    fun buildArrivalDetails(time: String, has24HourDesk: Boolean): String {
        val format =
            if (!has24HourDesk) R.string.hl_booking_confirm_arrival_details_format
            else R.string.hl_booking_confirm_arrival_details_with_24_desk_format
        return stringProvider.getString(format, time)
    }

    fun buildDepartureDetails(time: String): String {
        return stringProvider.getString(R.string.hl_booking_confirm_departure_details_format, time)
    }

    fun buildFreeCancelViewModel(params: SearchParams): BookingConfirmViewModel.FreeCancelViewModel {
        // The day count takes check-in as its first argument and today's date as its second. The
        // card stays Empty when this count is below 1 or the offer is not refundable.
        val daysTillArrival = DateUtils.daysBetween(
            params.calendarData.checkIn,
            LocalDate.now(),
            false
        )
        return if (daysTillArrival < 1
            || !initialData.offer.options.refundable
        ) {
            BookingConfirmViewModel.FreeCancelViewModel.Empty
        } else {
            // The refund entry with the largest before value is taken, so the latest deadline
            // wins. Its before value is multiplied by 1000 for DateUtils.fromTime. An empty
            // refunds list gives null.
            val refundTime = initialData.offer.refunds
                .asSequence()
                .sortedByDescending { it.before }
                .firstOrNull()
                ?.run { DateUtils.fromTime(before * 1000) }
            val refundDateString = when {
                refundTime == null -> {
                    stringProvider.getString(R.string.hl_free_cancellation_date_unknown)
                }
                // A deadline exactly one day from check-in by DateUtils.daysBetween gets the
                // day-before-arrival text. Any other deadline is formatted with a date pattern
                // read from string resources.
                DateUtils.daysBetween(refundTime.toLocalDate(), params.calendarData.checkIn, false) == 1 -> {
                    stringProvider.getString(R.string.hl_free_cancellation_day_before_arrival)
                }
                else -> {
                    val datePattern = stringProvider.getString(R.string.hl_free_cancellation_date_format)
                    val refundDateFormatted = refundTime.format(DateTimeFormatter.ofPattern(datePattern))
                    stringProvider.getString(R.string.hl_free_cancellation_formatted_date, refundDateFormatted)
                }
            }
            BookingConfirmViewModel.FreeCancelViewModel.Content(refundDateString)
        }
    }

    companion object {
        /**
         * A hotel whose badges include any of these codes gets the vibe hint, unless a "top" badge
         * already matched.
         */
        private val VIBE_BADGES = arrayOf("stylish", "modern", "designer", "boutique", "luxury")
    }
}
