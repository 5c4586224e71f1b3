package ru.cyvatix.repositories.results.directtickets

import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.DirectTicketsSchedule

/** Whether the direct flights' schedule is shown, as the direct_tickets_schedule A/B test assigns it. */
class GetDirectTicketsScheduleStateUseCase(private val abTestRepository: AbTestRepository) {

    operator fun invoke(): DirectTicketsScheduleState =
        when (abTestRepository.getTestState(DirectTicketsSchedule)) {
            DirectTicketsSchedule.DirectTicketsScheduleState.ENABLED -> DirectTicketsScheduleState.ENABLED
            DirectTicketsSchedule.DirectTicketsScheduleState.DISABLED -> DirectTicketsScheduleState.DISABLED
        }

    enum class DirectTicketsScheduleState { ENABLED, DISABLED }
}
