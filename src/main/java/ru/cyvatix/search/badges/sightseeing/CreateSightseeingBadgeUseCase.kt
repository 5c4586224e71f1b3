package ru.cyvatix.search.badges.sightseeing

import cyvatix.flights.search.engine.model.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository

/**
 * The sightseeing badge of a ticket: the city of its longest stop and the stop's whole hours. None
 * for a ticket without stops or when the city's name is unknown.
 */
class CreateSightseeingBadgeUseCase(private val blockingPlacesRepository: BlockingPlacesRepository) {

    operator fun invoke(proposal: Proposal): Badge.Client.SightseeingLayover? {
        val layover = proposal.allLayovers.maxByOrNull { it.duration } ?: return null
        val cityName = blockingPlacesRepository.getCityNameForIataSync(layover.arrivalAirport)
        if (cityName.isEmpty()) return null
        return Badge.Client.SightseeingLayover(cityName, layover.duration.toHours().toInt())
    }
}
