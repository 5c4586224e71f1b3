/*
 * Gathers two kinds of cheaper alternatives for the current search: nearby-date prices from the
 * min-prices service and alternative routes from the intelligence service. loadData cancels
 * requests still pending and starts both on the io scheduler. Each success replaces one cached
 * list, which the getters return as is. Until a request finishes, the getters give the previous
 * result, or an empty list before the first load, and a failed request stores an empty list.
 */
package ru.cyvatix.repositories.alternativeflights

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt
import org.threeten.bp.LocalDate
import ru.cyvatix.api.minprices.MinPricesService
import ru.cyvatix.api.minprices.`object`.PriceCalendarItem
import ru.cyvatix.api.mobileintelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobileintelligence.objects.AlterFlightResponse
import ru.cyvatix.api.mobileintelligence.objects.PlaceDto
import ru.cyvatix.api.mobileintelligence.params.AlterFlightRequest
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.utils.getDestinationIata
import ru.cyvatix.repositories.alternativeflights.model.AlternativeFlight
import ru.cyvatix.repositories.searching.params.SearchParamsRepository

internal class AlternativeFlightRepository(
        private val minPriceApi: MinPricesService,
        private val intelligenceApi: MobileIntelligenceApi.Service,
        private val searchParamsRepository: SearchParamsRepository) {

    /**
     * clear() is used rather than dispose() so the same container keeps accepting new
     * subscriptions on later loadData calls.
     */
    private var disposables = CompositeDisposable()

    private var cheaperDatesData = emptyList<AlternativeFlight>()
    private var cheaperRoutesData = emptyList<AlternativeFlight>()

    fun loadData() {
        disposables.clear()
        loadAlternativeDates()
        loadAlternativeRoutes()
    }

    fun getCheaperDatesData(): List<AlternativeFlight> {
        return cheaperDatesData
    }

    fun getCheaperRoutesData(): List<AlternativeFlight> {
        return cheaperRoutesData
    }

    /**
     * Uses the first segment's origin and date, and sends the last segment's date as the return
     * date only when there are several segments. A two-segment round trip sends both dates, while
     * a one-way search sends null. Null prices give an empty list, and any error, including a date
     * parse failure in the mapper, also stores an empty list.
     */
    private fun loadAlternativeDates(): Disposable {
        val params = searchParamsRepository.get()
        return minPriceApi.getNearestPrices(
                origin = params.segments.first().origin.orEmpty(),
                destination = getDestinationIata(params),
                departureAt = params.segments.first().date,
                returnAt = if (params.segments.size > 1) params.segments.last().date else null,
                limit = 1
        ).map { priceCalendar ->
            priceCalendar.prices.orEmpty().map(::toAlternativeFlight)
        }.onErrorReturn { emptyList() }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onSuccess = { cheaperDatesData = it })
                .addTo(disposables)
    }

    private fun loadAlternativeRoutes(): Disposable {
        val params = toAltFlightsRequest(searchParamsRepository.get())
        // mapNotNull drops every DTO that lacks a required field instead of failing the whole
        // response.
        return intelligenceApi.getAlternativeFlights(params)
                .map { response -> response.alternativeFlights.orEmpty().mapNotNull(::toAlternativeFlight) }
                .onErrorReturn { emptyList() }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onSuccess = { cheaperRoutesData = it })
                .addTo(disposables)
    }

    /**
     * Dates are parsed by LocalDate.parse in ISO year-month-day form, and a flight counts as
     * direct only with zero changes.
     */
    private fun toAlternativeFlight(priceCalendarItem: PriceCalendarItem) = AlternativeFlight(
            origin = priceCalendarItem.origin,
            destination = priceCalendarItem.destination,
            departDate = LocalDate.parse(priceCalendarItem.departDate),
            returnDate = priceCalendarItem.returnDate?.let { LocalDate.parse(it) },
            price = priceCalendarItem.value,
            direct = priceCalendarItem.numberOfChanges == 0
    )

    /**
     * Each elvis return null aborts the construction, so origin code, destination code, price and
     * departure date are required while the rest may be missing. A missing isDirect means not
     * direct, and the hit ratio is rounded to the nearest Int, so 0.6 becomes 1.
     */
    private fun toAlternativeFlight(flightDto: AlterFlightResponse.AlterFlightDto): AlternativeFlight? {
        return AlternativeFlight(
            origin = flightDto.origin?.code ?: return null,
            destination = flightDto.destination?.code ?: return null,
            price = flightDto.price ?: return null,
            departDate = flightDto.departDate?.let { LocalDate.parse(it) } ?: return null,
            returnDate = flightDto.returnDate?.let { LocalDate.parse(it) },
            direct = flightDto.isDirect ?: false,
            alternativeDistance = flightDto.alternativeDistance,
            alternativeOriginHitRatio = flightDto.alternativeOriginHitRatio?.roundToInt()
        )
    }

    /**
     * Copies every search segment with its date, its origin and destination codes and their type
     * strings, plus trip class and passengers, into the request body.
     */
    private fun toAltFlightsRequest(params: SearchParams) = AlterFlightRequest(
            AlterFlightRequest.SearchInfoDto(
                    segments = params.segments.map { segment ->
                        AlterFlightRequest.FlightSegmentDto(
                                date = segment.date,
                                origin = PlaceDto(
                                        type = segment.originTypeString,
                                        code = segment.origin
                                ),
                                destination = PlaceDto(
                                        type = segment.destinationTypeString,
                                        code = segment.destination
                                )
                        )
                    },
                    tripClass = params.tripClass,
                    passengers = params.passengers
            )
    )
}
