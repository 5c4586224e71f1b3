package ru.cyvatix.screen.ticket.features.baggage.domain

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository

/** Whether the ticket screen shows the baggage of its flights (remote config's ticket_baggage_info). */
class TicketBaggageInteractor(private val featureFlagsRepository: FeatureFlagsRepository) {

    fun isBaggageFeaturesAvailable(): Boolean = featureFlagsRepository.isEnabled(FeatureFlag.TICKET_BAGGAGE_INFO)
}
