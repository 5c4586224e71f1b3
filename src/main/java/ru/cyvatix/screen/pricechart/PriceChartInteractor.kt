/*
 * Supplies the price chart screen with price data, checks whether a new search may start, and
 * starts one for the chosen dates. Every repository lookup uses request params built from the
 * screen params plus a direct-only flag. getTotalPrice reads only cached data, so it yields 0 when
 * nothing is cached for that flag. startNewSearch uses that cached total as the expected minimum
 * price before handing off to the search dashboard.
 */
package ru.cyvatix.screen.pricechart

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.net.ConnectException
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.pricecalendar.PriceChartRepository
import ru.cyvatix.repositories.pricecalendar.model.PriceChartData
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.toRequestParams
import ru.cyvatix.screen.pricechart.model.withNewDates
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.data.ExpectedMinPriceData
import ru.cyvatix.utils.SearchParamsUtils

internal class PriceChartInteractor(
    private val params: PriceChartParams,
    private val repository: PriceChartRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val blockingPlacesRepository: BlockingPlacesRepository,
    private val searchDashboard: SearchDashboard,
    private val searchParams: SearchParams
) {
    // Loads all and direct-only prices together and picks the ones matching the flag
    fun getPrices(isDirectFallback: Boolean): Single<PriceChartData> =
        Singles.zip(
            repository.getPrices(params.toRequestParams(false)),
            repository.getPrices(params.toRequestParams(true))
        ) { allPrices, directPrices -> if (isDirectFallback) directPrices else allPrices }

    /**
     * The checks run only when the Completable is subscribed. Connectivity is checked first, so an
     * offline device reports ConnectException even when the cities match. The presenter maps these
     * two exception types to distinct error view models.
     */
    fun canStartNewSearch() = Completable.fromCallable {
        if (!deviceDataProvider.isInternetAvailable) {
            throw ConnectException("Connection is unavailable")
        }

        if (isCityTheSame(searchParams)) {
            throw IllegalArgumentException("Origin & departure IATAs are same")
        }
    }

    /**
     * Both legs are looked up by ISO date strings. Example: a one-way trip with a cached depart
     * price of 100 gives 100. A round trip with depart 100 and no cached return price gives 0
     * rather than 100. With no cache at all, the result is 0.
     */
    fun getTotalPrice(departureDate: LocalDate, returnDate: LocalDate?, isDirect: Boolean): Long {
        val requestParams = params.toRequestParams(isDirect)
        return repository.getCachedPrices(requestParams)?.let { priceChartData ->
            val departDate = departureDate.format(DateTimeFormatter.ISO_DATE)
            val retDate = returnDate?.format(DateTimeFormatter.ISO_DATE)

            val priceDepart = priceChartData.departPriceMap[departDate] ?: 0L
            val priceReturn = if (retDate != null) {
                // Return prices are nested under the departure date first, then keyed by the
                // return date.
                priceChartData.returnPriceMap[departDate]?.get(retDate) ?: 0L
            } else 0L

            // A round trip has a total only when both legs are priced
            if (params.isRoundtrip && (priceDepart <= 0 || priceReturn <= 0)) 0
            else (priceDepart + priceReturn)
        } ?: 0
    }

    /**
     * The work is deferred to subscription, so the expected price is read from the cache at the
     * moment the search actually starts.
     */
    fun startNewSearch(departureDate: LocalDate, returnDate: LocalDate?, isDirect: Boolean) =
        Completable.fromCallable {
            searchParams.withNewDates(departureDate, returnDate).let { newSearchParams ->
                searchDashboard.startSearch(
                    newSearchParams,
                    SearchSource.PriceCalendar,
                    ExpectedMinPriceData(getTotalPrice(departureDate, returnDate, isDirect)),
                    null,
                    isDirect
                )
            }
        }

    /**
     * This checks only the cache for direct-only request params and fetches nothing.
     */
    fun hasDirectPrices() = repository.hasCachedPrices(params.toRequestParams(true))

    fun getCityName(iata: String) =
        blockingPlacesRepository.getCityNameForIataSync(iata)

    /**
     * Metropolitan area codes are substituted before comparing, so two airports of one metro area
     * count as the same city. first() throws if there are no segments.
     */
    fun isCityTheSame(searchParams: SearchParams): Boolean {
        val newSearchParams = SearchParamsUtils.generateSearchParamsWithMetropolyAreaIatas(searchParams)
        val firstSegment = newSearchParams.segments.first()
        val originIata = firstSegment.origin
        val destinationIata = firstSegment.destination
        return originIata == destinationIata
    }
}
