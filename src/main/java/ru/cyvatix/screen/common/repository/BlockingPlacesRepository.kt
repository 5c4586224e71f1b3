package ru.cyvatix.screen.common.repository

import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import cyvatix.common.places.service.repository.PlacesRepository

/**
 * PlacesRepository's answers, waited for on the calling thread (not the main one). Unknown codes
 * give an empty item, and an empty name or code; a failed request throws.
 */
class BlockingPlacesRepository(private val placesRepository: PlacesRepository) {

    fun getPlaceForIataSync(iata: String): PlaceAutocompleteItem =
        placesRepository.getPlaceForIata(iata).blockingGet()

    fun getAirportForIataSync(iata: String): PlaceAutocompleteItem =
        placesRepository.getAirportForIata(iata).blockingGet()

    /** The city's own name for a city code, the airport's city name for an airport code. */
    fun getCityNameForIataSync(iata: String): String =
        getPlaceForIataSync(iata).let { if (it.type == "city") it.name else it.cityName }.orEmpty()

    /** The city code itself for a city code, the airport's city code for an airport code. */
    fun getCityCodeForIataSync(iata: String): String =
        getPlaceForIataSync(iata).let { if (it.type == "city") it.code else it.cityCode }.orEmpty()
}
