/*
 * Sends a support-guide statistics event enriched with user and instruction data. trackEvent first
 * reads the last suggested email from the event logs, or an empty string if there is none. It then
 * looks up the instruction for the current session, using null when that lookup fails or finds
 * nothing. Both values are passed to trackEventInternal inside a Completable, so any error,
 * including one thrown while tracking, completes silently.
 */
package cyvatix.profile.findticket.statistics

import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.profile.findticket.domain.model.EventTag
import cyvatix.profile.findticket.domain.model.FinalInstructionItem
import cyvatix.profile.findticket.domain.repository.EventLogsRepository
import cyvatix.profile.findticket.domain.repository.FinalInstructionRepository

import io.reactivex.Completable
import io.reactivex.Single

import ru.cyvatix.repositories.profile.ProfileStorage

class FindTicketStatisticsTracker(
    private val statisticsTracker: StatisticsTracker,
    private val profileStorage: ProfileStorage,
    private val eventLogsRepository: EventLogsRepository,
    private val instructionRepository: FinalInstructionRepository,
) {

    fun trackEvent(
        event: FindTicketStatisticsEvent,
        params: Map<String, String>,
    ): Completable {
        return getEmail()
            .flatMap { email ->
                getInstruction()
                    .map<Pair<String, FinalInstructionItem?>> { instruction -> email to instruction }
                    .onErrorReturnItem(email to null)
            }
            .flatMapCompletable { (email, instruction) ->
                Completable.fromAction { trackEventInternal(event, params, email, instruction) }
            }
            .onErrorComplete()
    }

    private fun getEmail(): Single<String> {
        return eventLogsRepository.getLastEventWithTag(EventTag.SUGGESTED_EMAIL)
            .map { it.value.orEmpty() }
            .toSingle("")
    }

    /**
     * Maybe.toSingle without a default errors when the session has no instruction, and trackEvent
     * maps that error to a null instruction.
     */
    private fun getInstruction(): Single<FinalInstructionItem> {
        return instructionRepository.findInstruction(eventLogsRepository.getCurrentSessionId())
            .toSingle()
    }

    /**
     * @param event statistics event for tracking
     * @param params additional params added to the event
     * @param userEmail email added to the event
     * @param instruction if exist, the event is tracked with instruction data (orderNumber or pnr, gateId)
     */
    private fun trackEventInternal(
        event: FindTicketStatisticsEvent,
        params: Map<String, String>,
        userEmail: String?,
        instruction: FinalInstructionItem?,
    ) {
        // Later puts overwrite earlier keys, so caller params can replace the fixed values such as
        // "source". Instruction fields in turn replace any booking_number or gate_id passed by the
        // caller.
        val map = mutableMapOf<StatisticsParam, String>()
        map[StatisticsParam.CustomParam("service")] = "usercom"
        map[StatisticsParam.CustomParam("source")] = "profile"
        // getUserId yields null for an empty id, and toString then sends the text "null".
        map[StatisticsParam.CustomParam("guestia_id")] = getUserId().toString()
        map[StatisticsParam.CustomParam("guide_type")] = "no_ticket"
        map[StatisticsParam.CustomParam("email")] = userEmail.toString()
        map.putAll(params.mapKeys { StatisticsParam.CustomParam(it.key) })
        instruction?.let {
            // The order number is preferred, and pnr is used only when the order number is null.
            map[StatisticsParam.CustomParam("booking_number")] =
                (instruction.orderNumber ?: instruction.pnr).toString()
            map[StatisticsParam.CustomParam("gate_id")] = instruction.gateId.toString()
        }
        statisticsTracker.trackEvent(event, map.toMap())
    }

    private fun getUserId(): String? {
        return profileStorage.getUserId().takeIf { it.isNotEmpty() }
    }
}
