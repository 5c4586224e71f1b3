/*
 * Keeps flexible price subscriptions in step between a local DAO and the subscriptions service,
 * and loads calendar prices for a subscription's destination. Removal and update each mark the id
 * in a synchronized in-progress list and publish a start event on the relay. When the operation
 * ends they clear the mark and publish a success or error event, which subscribers of
 * subscriptionsEventsObservable receive and isSubscriptionRemoving or isSubscriptionUpdating
 * reflect. An update fetches calendar offers, stores the cheapest price locally, then sends it to
 * the server. Search parameters come from the stored subscription: month names become upcoming
 * dates and durations are shortened by one day.
 */
package ru.cyvatix.screen.subscriptions.repository

import cyvatix.common.date.DateUtils
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import cyvatix.common.places.service.repository.PlacesRepository
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.Year
import ru.cyvatix.api.minprices.MinPricesService
import ru.cyvatix.api.minprices.`object`.PriceCalendarItem
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.api.subscriptions.flexible.request.Price
import ru.cyvatix.api.subscriptions.flexible.request.PriceInfoUpdate
import ru.cyvatix.api.subscriptions.flexible.request.SearchInfo
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics
import ru.cyvatix.screen.subscriptionsall.domain.Direction
import ru.cyvatix.screen.subscriptionsall.domain.mapping.events.FlexibleSubscriptionEvent
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.FlexibleSubscriptionsDao
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel

class FlexibleSubscriptionsRepository(
        private val deviceDataProvider: DeviceDataProvider,
        private val subscriptionsService: SubscriptionsService,
        private val flexibleSubscriptionsDao: FlexibleSubscriptionsDao,
        private val minPricesService: MinPricesService,
        private val placesRepository: PlacesRepository,
        private val statistics: SubscriptionsStatistics
) {
    /**
     * Ids are added on the calling thread and removed in doOnEvent, which may run on another
     * thread, hence the synchronized wrapper; duplicates are kept, so an id stays listed until
     * every overlapping removal has ended.
     */
    private val removingSubscriptionsIds: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())
    private val updatingSubscriptionsIds: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())

    /**
     * Orders offers by departure date, and offers on the same date by lower price first.
     */
    private val offersComparator =
            compareBy<PriceCalendarItem> { it.departDate }
                    .then(compareBy { it.value })

    /**
     * A PublishRelay never terminates and replays nothing, so subscribers only see events emitted
     * after they subscribe.
     */
    private val subscriptionsEventsRelay: PublishRelay<FlexibleSubscriptionEvent> = PublishRelay.create()
    val subscriptionsEventsObservable = subscriptionsEventsRelay as Observable<FlexibleSubscriptionEvent>

    /**
     * Blocking DAO read; runs on the caller's thread.
     */
    fun loadFlexibleSubscriptionsSync(): List<FlexibleSubscriptionDatabaseModel> =
            flexibleSubscriptionsDao.getAll()

    fun removeSubscription(
            subscriptionId: String,
            source: String,
            referenceScreen: String
    ): Completable {
        // The mark and the start event happen when this method is called, not when the returned
        // Completable is subscribed.
        removingSubscriptionsIds.add(subscriptionId)
        subscriptionsEventsRelay.accept(FlexibleSubscriptionEvent.RemovingStart(subscriptionId))
        return subscriptionsService.removeFlexibleSubscription(deviceDataProvider.token, subscriptionId)
                .doOnComplete {
                    // The record is read before it is deleted so the statistics event can use its
                    // destination, origin and price; if it is not stored locally, no statistics
                    // are sent but the delete still runs.
                    flexibleSubscriptionsDao.getAll().firstOrNull {
                        it.id == subscriptionId
                    }?.let { subscription ->
                        statistics.sendRemoveFlexibleStatisticsEvent(
                                destinations = listOf(subscription.destination),
                                source = source,
                                referenceScreen = referenceScreen,
                                origin = subscription.origin,
                                price = subscription.price
                        )
                    }

                    // Runs only after the server call completes, so a server failure leaves the
                    // local copy in place.
                    flexibleSubscriptionsDao.remove(subscriptionId)
                }
                .doOnEvent { error ->
                    removingSubscriptionsIds.remove(subscriptionId)
                    // doOnEvent fires for both completion and error; a null error means success,
                    // and an exception thrown inside doOnComplete also arrives here as an error.
                    if (error == null) {
                        subscriptionsEventsRelay.accept(FlexibleSubscriptionEvent.RemovingSuccess(subscriptionId))
                    } else {
                        subscriptionsEventsRelay.accept(FlexibleSubscriptionEvent.RemovingError(subscriptionId))
                    }
                }
    }

    fun isSubscriptionRemoving(subscription: FlexibleSubscriptionDatabaseModel): Boolean =
            removingSubscriptionsIds.contains(subscription.id)

    /**
     * No scheduler is set here or in removeSubscription, so both run wherever the caller
     * subscribes them.
     */
    fun updateSubscription(subscription: FlexibleSubscriptionDatabaseModel): Completable {
        val subscriptionId = subscription.id
        updatingSubscriptionsIds.add(subscriptionId)
        subscriptionsEventsRelay.accept(FlexibleSubscriptionEvent.UpdateStart(subscriptionId))
        // Uses the parameters with convenient left at false.
        return loadOffers(subscription.destination, getAnywhereSearchParamsFor(subscription))
                .flatMap { prices ->
                    updateSubscriptionPriceInDatabase(subscription, prices)
                }
                .flatMap { (updatedSubscriptionEntity, offer) ->
                    updateSubscriptionPriceOnServer(updatedSubscriptionEntity.id, offer)
                            .toSingleDefault(updatedSubscriptionEntity)
                }
                .doOnEvent { updatedSubscription, error ->
                    updatingSubscriptionsIds.remove(subscriptionId)
                    // On success updatedSubscription is the saved entity carrying its new price.
                    if (error == null) {
                        subscriptionsEventsRelay.accept(FlexibleSubscriptionEvent.UpdateSuccess(updatedSubscription))
                    } else {
                        subscriptionsEventsRelay.accept(FlexibleSubscriptionEvent.UpdateError(subscriptionId))
                    }
                }
                .ignoreElement()
    }

    fun isSubscriptionUpdating(subscription: FlexibleSubscriptionDatabaseModel): Boolean =
            updatingSubscriptionsIds.contains(subscription.id)

    /**
     * The country lookup runs first and its code, or an empty string if it is null, is copied into
     * every Direction; subscribeOn moves the whole chain, lookup included, onto the io scheduler.
     */
    fun loadPrices(subscription: FlexibleSubscriptionDatabaseModel, convenient: Boolean): Single<List<Direction>> {
        return placesRepository.getCountryForCityIata(subscription.destination)
                .flatMap { country ->
                    loadDirectionsPrices(
                            destinationIata = subscription.destination,
                            params = getAnywhereSearchParamsFor(subscription, convenient),
                            originIata = subscription.origin,
                            countryCode = country.countryCode ?: "",
                            oneWay = subscription.isOneWay
                    )
                }
                .subscribeOn(Schedulers.io())
    }

    fun getAnywhereSearchParamsFor(
            subscription: FlexibleSubscriptionDatabaseModel,
            convenient: Boolean = false
    ): OffersSearchParams {
        val originIata = subscription.origin
        // A null months field gives null departMonths; for example "March, July" splits into two
        // trimmed names, each turned into an upcoming date.
        val departMonths = subscription.months
                ?.split(",")
                ?.map { month -> getActualDate(month.trim()) }

        // For example a duration of 7 becomes 6 and 0 stays 0; a null duration stays null.
        val minTripDuration = subscription.durationMin?.decreaseDuration()
        val maxTripDuration = subscription.durationMax?.decreaseDuration()
        val oneWay = subscription.isOneWay

        // onlyDirect is always false here and noUkVisa keeps its default.
        return OffersSearchParams(
                originIata = originIata,
                departMonths = departMonths,
                minTripDuration = minTripDuration,
                maxTripDuration = maxTripDuration,
                oneWay = oneWay,
                onlyDirect = false,
                convenient = convenient
        )
    }

    // Turns a month name into the first upcoming date of that month: this year, or next year if it has passed
    private fun getActualDate(month: String): String {
        // The month name is parsed with an English full-month pattern, so only English names are
        // accepted; the year of the parsed result is replaced below.
        var date = LocalDate.parse(
                DateUtils.convertDateFromTo(
                        month,
                        SimpleDateFormat("MMMM", Locale.US),
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                )
        )

        // Both Year.now and LocalDate.now use the system default time zone.
        val currentYear = Year.now()
        date = date.withYear(currentYear.value)

        // The comparison is against the first day of the current month, so the current month stays
        // in this year; if it is now May, "March" moves to next year.
        if (date < LocalDate.now().withDayOfMonth(1)) {
            date = date.plusYears(1)
        }
        return date.toString()
    }

    private fun updateSubscriptionPriceInDatabase(
            subscription: FlexibleSubscriptionDatabaseModel,
            offers: List<PriceCalendarItem>
    ) = Single
            .fromCallable {
                // An empty offer list ends the Single with an error, which becomes an UpdateError
                // event and leaves the database untouched.
                val price = offers.minByOrNull { it.value }
                        ?: throw IllegalStateException("offers are empty")
                subscription.price = price.value.toLong()
                // The passed subscription object is changed in place and saved before the server
                // call, so a failed server call still leaves the new price stored locally.
                flexibleSubscriptionsDao.createOrUpdate(subscription)
                // The pair is destructured by the next flatMap in updateSubscription.
                subscription to price
            }

    /**
     * Sends the chosen offer's price and dates; a one-way offer without a return date sends an
     * empty string instead.
     */
    private fun updateSubscriptionPriceOnServer(
            id: String,
            price: PriceCalendarItem
    ) = subscriptionsService.updateFlexibleSubscriptionPrice(
            token = deviceDataProvider.token,
            trackerId = id,
            priceInfo = PriceInfoUpdate(
                    host = deviceDataProvider.host,
                    user = deviceDataProvider.token,
                    marker = deviceDataProvider.marker,
                    price = Price(value = price.value.toLong()),
                    searchInfo = SearchInfo(
                            price.departDate,
                            price.returnDate ?: ""
                    )
            )
    )

    /**
     * The destination is passed separately because OffersSearchParams holds only the origin.
     */
    private fun loadOffers(destinationIata: String, params: OffersSearchParams): Single<List<PriceCalendarItem>> =
            minPricesService.getCalendarPrices(
                    params.originIata,
                    destinationIata,
                    params.onlyDirect,
                    0,
                    params.oneWay,
                    params.departMonths,
                    null,
                    params.maxTripDuration,
                    params.minTripDuration,
                    no_ukvisa = params.noUkVisa,
                    convenient = params.convenient
            )

    /**
     * zipWith waits for both the offers and the place lookup, and fails if either fails.
     */
    private fun loadDirectionsPrices(
            destinationIata: String,
            params: OffersSearchParams,
            originIata: String,
            countryCode: String,
            oneWay: Boolean
    ): Single<List<Direction>> = loadOffers(destinationIata, params)
            .zipWith(
                    placesRepository.getPlaceForIata(destinationIata),
                    BiFunction { responseOffers: List<PriceCalendarItem>, place: PlaceAutocompleteItem ->
                        OffersForPlace(responseOffers, place)
                    }
            )
            .map { (responseOffers, place) ->
                responseOffers
                        .sortedWith(offersComparator)
                        .map { offer ->
                            Direction(
                                    originIata = originIata,
                                    destinationIata = destinationIata,
                                    countryCode = countryCode,
                                    place = place,
                                    offer = offer,
                                    oneWay = oneWay
                            )
                        }
                        .toList()
            }

    // Trip durations are sent one day shorter, never below zero
    private fun Int.decreaseDuration(): Int {
        // For example 1 becomes 0, while 0 and any negative value become 0.
        return if (this > 0) this - 1 else 0
    }

    /**
     * noUkVisa is never set to true in this file, and convenient is set only through loadPrices.
     */
    data class OffersSearchParams(
            val originIata: String,
            val departMonths: List<String>?,
            val minTripDuration: Int?,
            val maxTripDuration: Int?,
            val oneWay: Boolean,
            val onlyDirect: Boolean,
            val noUkVisa: Boolean = false,
            val convenient: Boolean = false
    )

    /**
     * Carries the zipped pair so that the following map can destructure it.
     */
    private data class OffersForPlace(
            val responseOffers: List<PriceCalendarItem>,
            val place: PlaceAutocompleteItem,
    )
}
