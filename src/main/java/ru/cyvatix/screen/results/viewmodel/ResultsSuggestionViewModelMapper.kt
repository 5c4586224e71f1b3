/*
 * Maps each results-screen suggestion to a list item by branching on its subtype. The
 * cheaper-dates branch reads the current search parameters for the paid passenger count. The
 * cheaper-route branch looks up city names through the places repository. A null result means the
 * suggestion produces no item.
 */
package ru.cyvatix.screen.results.viewmodel

import cyvatix.common.priceutils.PassengerPriceCalculator
import cyvatix.flights.search.results.baseitem.ResultItem
import com.ixdelia.maps.model.LatLng
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion

class ResultsSuggestionViewModelMapper(
    private val blockingPlacesRepository: BlockingPlacesRepository,
    private val priceCalculator: PassengerPriceCalculator,
    private val searchParamsRepository: SearchParamsRepository,
) {

    /**
     * Returns null only for a cheaper-route suggestion whose origin and destination both match the
     * found flight; every other branch always builds an item.
     */
    fun toViewModel(suggestion: ResultsSuggestion): ResultItem? {
        return when (suggestion) {
            is ResultsSuggestion.CheaperDatesSuggestion -> {
                // The price difference is passed as a per-passenger amount with the paid passenger
                // count of the current search; of the date, only its day of month is kept.
                CheaperDatesViewModel(
                    priceCalculator.perPassengerToTotal(
                        pricePerPassenger = suggestion.priceDiff,
                        passengerCount = searchParamsRepository.get().passengers.paidPassengersCount,
                    ),
                    suggestion.date.dayOfMonth,
                )
            }
            is ResultsSuggestion.CheaperRouteSuggestion -> {
                // Only one side of the route may differ; no alternative city means no tip
                val type = when {
                    // Origin is tested first, so when both ends differ, e.g. origin A becomes C
                    // and destination B becomes D, the type is ORIGIN and the destination change
                    // is not shown.
                    suggestion.initialOrigin != suggestion.flight.originIata -> CheaperRouteViewModel.AlternativeCityType.ORIGIN
                    suggestion.initialDestination != suggestion.flight.destinationIata -> CheaperRouteViewModel.AlternativeCityType.DESTINATION
                    else -> return null
                }

                val initialCityIata = when (type) {
                    CheaperRouteViewModel.AlternativeCityType.ORIGIN -> suggestion.initialOrigin
                    CheaperRouteViewModel.AlternativeCityType.DESTINATION -> suggestion.initialDestination
                }
                val newCityIata = when (type) {
                    CheaperRouteViewModel.AlternativeCityType.ORIGIN -> suggestion.flight.originIata
                    CheaperRouteViewModel.AlternativeCityType.DESTINATION -> suggestion.flight.destinationIata
                }

                // Either city name can be null when the repository has no name for that code, and
                // the item is still built.
                CheaperRouteViewModel(
                    initialCityName = getCityName(initialCityIata),
                    newCityName = getCityName(newCityIata),
                    alternativeCityType = type,
                    isDirectFlight = suggestion.flight.isDirect,
                    priceDiff = suggestion.priceDiff,
                    similarity = suggestion.flight.popularityPercent,
                    distanceDiff = suggestion.flight.distanceDiff,
                )
            }
            is ResultsSuggestion.DirectDatesSuggestion -> {
                DirectFlightsViewModel(
                    suggestion.departDates,
                    suggestion.returnDates,
                )
            }

            is ResultsSuggestion.HotelsSeacrhSuggestion -> {
                HotelsPromoViewModel(
                    cityPosition = LatLng(suggestion.latitude, suggestion.longitude),
                    cityName = suggestion.cityName,
                )
            }
        }
    }

    /**
     * Called twice for each cheaper-route item, once per city code.
     */
    fun getCityName(iata: String): String? =
        blockingPlacesRepository.getCityNameForIataSync(iata)
}
