package cyvatix.common.places.service.repository

import cyvatix.common.places.service.api.PlacesService
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import io.reactivex.Single

/**
 * Places by IATA code, from the places service. A code the service does not know gives an empty
 * item (PlaceAutocompleteItem.isEmpty); a city code that is also its airport's gives the city.
 */
class PlacesRepository(private val placesService: PlacesService) {

    fun getPlaceForIata(iata: String): Single<PlaceAutocompleteItem> =
        placesService.getPlaces(iata).map { places ->
            places.firstOrNull { it.code.equals(iata, ignoreCase = true) } ?: PlaceAutocompleteItem()
        }

    /** The country of the city (or airport) [iata]; empty when the code is unknown. */
    fun getCountryForCityIata(iata: String): Single<PlaceAutocompleteItem> =
        getPlaceForIata(iata).map { place ->
            if (place.isEmpty()) {
                PlaceAutocompleteItem()
            } else {
                PlaceAutocompleteItem(
                    type = "country",
                    code = place.countryCode,
                    name = place.countryName,
                    countryCode = place.countryCode,
                    countryName = place.countryName,
                )
            }
        }

    /** The airport [iata], even where a city has the same code; empty when there is none. */
    fun getAirportForIata(iata: String): Single<PlaceAutocompleteItem> =
        placesService.getPlaces(iata).map { places ->
            places.firstOrNull { it.type == "airport" && it.code.equals(iata, ignoreCase = true) } ?: PlaceAutocompleteItem()
        }

    /** The places for the airport picker's query [term], only those of [types] (country, city, airport). */
    fun getPlacesForTerm(term: String, types: Array<out String>): Single<List<PlaceAutocompleteItem>> =
        placesService.getPlaces(term).map { places -> places.filter { it.type in types } }
}
