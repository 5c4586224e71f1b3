/*
 * Loads price chart data without the direct filter, turns it into price-presence statistics for
 * one-way and round trips, and reports them to explore statistics. The invoke method builds its
 * chain lazily: prices are mapped on the computation scheduler, and the event is sent on the io
 * scheduler. The isSent flag, shared by invoke and sendStatistics, stops further loads after a
 * success.
 */
package ru.cyvatix.screen.pricechart.statistic

import cyvatix.explore.statistics.ExploreStatistics
import cyvatix.explore.statistics.model.DepartureType
import cyvatix.explore.statistics.model.ExploreSearchStatisticsData
import cyvatix.explore.statistics.model.PeriodType
import cyvatix.explore.statistics.model.TripClass
import cyvatix.explore.statistics.pricesload.MinPricesStatisticsData
import cyvatix.explore.statistics.pricesload.OneWayPricesStatisticsCollector
import cyvatix.explore.statistics.pricesload.RoundTripPricesStatisticsCollector
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.repositories.pricecalendar.PriceChartRepository
import ru.cyvatix.repositories.pricecalendar.model.PriceChartData
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.toRequestParams

/**
 * A use case to report statistics about prices data existence in the loaded price chart data.
 * <p>
 * Note: this use case sends an event only once after the first successful call to the [invoke] method.
 */
class SendPriceLoadStatisticsEventUseCase(
	private val params: PriceChartParams,
	private val priceChartRepository: PriceChartRepository,
	private val localDateRepository: LocalDateRepository,
	private val searchParams: SearchParams,
	private val exploreStatistics: ExploreStatistics
) {
	/**
	 * Set only when a load succeeds, so a failed load leaves it false and the next invoke tries
	 * again.
	 */
	private var isSent = false

	operator fun invoke(): Completable =
		Completable.defer {
			// Because of defer, the flag is read when the Completable is subscribed, not when
			// invoke is called. Once the flag is set, the Completable completes at once without
			// touching the repository.
			if (isSent) {
				Completable.complete()
			} else {
				// The direct flag is always false here, whatever filter the screen has applied.
				priceChartRepository.getPrices(params.toRequestParams(isDirect = false))
					.observeOn(Schedulers.computation())
					.map { prepareStatisticsData(it) }
					.observeOn(Schedulers.io())
					.doOnSuccess { sendStatistics(it) }
					.ignoreElement()
			}
		}

	/**
	 * Both collectors start from today's date and get the same range argument. Each lambda asks
	 * the loaded data whether prices exist for a month, and for round trips also for a length of
	 * stay.
	 */
	private fun prepareStatisticsData(data: PriceChartData): MinPricesStatisticsData {
		val currentDate = localDateRepository.getCurrentDate()

		val oneWayPricesStatisticsData = OneWayPricesStatisticsCollector()
			.collectStatisticsOfDataExistenceByWeeks(currentDate, 8) { yearMonth ->
				data.getPricePresenceStatusFor(yearMonth)
			}
		val roundTripPricesStatisticsData = RoundTripPricesStatisticsCollector()
			.collectRoundTripPricesStatistics(currentDate, 8) { yearMonth, lengthOfStay ->
				data.getPricePresenceStatusFor(yearMonth, lengthOfStay)
			}
		return MinPricesStatisticsData(
			oneWayPricesStatisticsData = oneWayPricesStatisticsData,
			roundTripPricesStatisticsData = roundTripPricesStatisticsData
		)
	}

	private fun sendStatistics(data: MinPricesStatisticsData) {
		// The flag is set before the send call, so an exception thrown by the send still leaves
		// the event marked as sent.
		isSent = true
		exploreStatistics.sendPriceChartOnResultsPricesLoadEvent(exploreSearchStatisticsData, data)
	}

	/**
	 * Rebuilt on each access from the screen params and the passenger counts in the search params.
	 * City departure, the fixed-day period and economy class are constant, and both month arrival
	 * bounds are zero.
	 */
	private val exploreSearchStatisticsData: ExploreSearchStatisticsData
		get() = ExploreSearchStatisticsData(
			departureType = DepartureType.CITY,
			departureIata = params.origin,
			arrivalIata = params.destination,
			periodType = PeriodType.DAY_FIXED,
			departureDay = params.departureDate,
			roundTrip = params.isRoundtrip,
			arrivalDay = params.returnDate,
			monthArrivalMaxDays = 0,
			monthArrivalMinDays = 0,
			adults = searchParams.passengers.adults,
			children = searchParams.passengers.children,
			infants = searchParams.passengers.infants,
			tripClass = TripClass.ECONOM,
			filters = null,
		)
}
