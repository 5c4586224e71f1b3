package ru.cyvatix.screen.ticket.adapter.v1.downgrade

import cyvatix.flights.search.gatesdowngrade.model.DowngradeOptions
import cyvatix.flights.search.gatesdowngrade.v2.mapper.DowngradeOptionsMapper
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository

/** The rule by which a ticket's main offer is chosen: the remote config's gates-downgrade options, none when unset or malformed. */
class GetOfferSelectionRuleUseCase(
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val mapper: DowngradeOptionsMapper,
) {
    operator fun invoke(): DowngradeOptions? =
        mapper.map(remoteConfigRepository.gatesDowngradeAttachment)?.let { DowngradeOptions(it.gates.toList(), it.applyInResult) }
}
