package cyvatix.flights.search.layovers.checkers

import cyvatix.flights.search.layovers.Layover
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository

/**
 * A stop that needs a transit visa: the passenger changes airports (so passes the border) in
 * another country than the one the trip starts from. Countries are looked up on the calling
 * thread (not the main one).
 */
class VisaRequiredLayoverChecker(private val blockingPlacesRepository: BlockingPlacesRepository) {

    fun isVisaRequired(layover: Layover, departureCountry: String): Boolean =
        layover.arrivalAirport != layover.departureAirport &&
            countryCodeOf(layover).let { it.isNotEmpty() && it != departureCountry }

    /** The name of the stop's country (its code when the name is unknown). */
    fun countryOf(layover: Layover): String =
        blockingPlacesRepository.getPlaceForIataSync(layover.arrivalAirport).let { it.countryName ?: it.countryCode.orEmpty() }

    private fun countryCodeOf(layover: Layover): String =
        blockingPlacesRepository.getPlaceForIataSync(layover.arrivalAirport).countryCode.orEmpty()
}
