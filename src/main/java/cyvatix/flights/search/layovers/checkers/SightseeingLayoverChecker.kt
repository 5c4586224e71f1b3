package cyvatix.flights.search.layovers.checkers

import cyvatix.flights.search.layovers.Layover
import org.threeten.bp.Duration
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository

/**
 * A stop long enough to see the city: more than six hours and under a day, at one airport, in
 * another country than the one the trip starts from. Countries are looked up on the calling
 * thread (not the main one).
 */
class SightseeingLayoverChecker(private val blockingPlacesRepository: BlockingPlacesRepository) {

    fun hasSightseeingLayover(layovers: List<Layover>, departureCountry: String): Boolean =
        layovers.any { isSightseeing(it, departureCountry) }

    fun isSightseeing(layover: Layover, departureCountry: String): Boolean =
        layover.arrivalAirport == layover.departureAirport &&
            layover.duration > MIN_DURATION && layover.duration < MAX_DURATION &&
            countryOf(layover.arrivalAirport).let { it.isNotEmpty() && it != departureCountry }

    private fun countryOf(iata: String): String =
        blockingPlacesRepository.getPlaceForIataSync(iata).countryCode.orEmpty()

    private companion object {
        val MIN_DURATION: Duration = Duration.ofHours(6)
        val MAX_DURATION: Duration = Duration.ofHours(24)
    }
}
