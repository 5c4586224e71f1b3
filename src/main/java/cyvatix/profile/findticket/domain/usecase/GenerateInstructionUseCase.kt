/*
 * Builds and saves the final instruction for a gate from the user's bookings. It finds the gate by
 * id and treats a recorded email-mistake event as a mistake. Then generateInstruction checks the
 * paid bookings and builds the item, passing a single booking to CheckSingleBookingUseCase. The
 * item is emitted only after saveInstruction completes. Redirect exceptions thrown inside flatMap
 * reach the subscriber as Single errors.
 */
package cyvatix.profile.findticket.domain.usecase

import cyvatix.profile.findticket.domain.exception.RedirectedToSupportException
import cyvatix.profile.findticket.domain.model.Booking
import cyvatix.profile.findticket.domain.model.EventTag
import cyvatix.profile.findticket.domain.model.FinalInstructionItem
import cyvatix.profile.findticket.domain.model.GateInfoItem
import cyvatix.profile.findticket.domain.model.SupportRedirectCause
import cyvatix.profile.findticket.domain.repository.EventLogsRepository
import cyvatix.profile.findticket.domain.repository.FinalInstructionRepository
import cyvatix.profile.findticket.domain.repository.GatesRepository
import io.reactivex.Single
import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.repositories.profile.ProfileStorage

class GenerateInstructionUseCase(
    private val gatesRepository: GatesRepository,
    private val localDateRepository: LocalDateRepository,
    private val profileStorage: ProfileStorage,
    private val eventLogsRepository: EventLogsRepository,
    private val finalInstructionRepository: FinalInstructionRepository,
    private val checkSingleBooking: CheckSingleBookingUseCase
) {
    /**
     * An id missing from getGates makes first throw NoSuchElementException as an error. toSingle
     * turns an empty Maybe into an error, which onErrorReturnItem maps to false, as it does any
     * repository failure.
     */
    operator fun invoke(gateId: Long, bookings: List<Booking>): Single<FinalInstructionItem> =
        gatesRepository.getGates()
            .map { gates -> gates.first { it.id == gateId } }
            .flatMap { gateInfo ->
                // No recorded email mistake means the instruction is not a mistake
                eventLogsRepository.getLastEventWithTag(EventTag.EMAIL_MISTAKE)
                    .map { gateInfo to true }
                    .toSingle()
                    .onErrorReturnItem(gateInfo to false)
            }
            .flatMap { (gateInfo, isMistake) ->
                val instruction = generateInstruction(gateId, gateInfo, isMistake, bookings)
                finalInstructionRepository.saveInstruction(instruction)
                    .andThen(Single.just(instruction))
            }

    @Throws(RedirectedToSupportException::class)
    fun generateInstruction(
        gateId: Long,
        gateInfo: GateInfoItem,
        isEmailMistake: Boolean,
        bookings: List<Booking>
    ): FinalInstructionItem {
        val paidBookings = bookings.filter { it.isPaid }
        // True only for two or more paid bookings; exactly one takes the single-booking path.
        val hasPaidBookings = paidBookings.size > 1
        // Zero paid bookings always redirect. Several paid bookings redirect when the gate needs
        // no account or a mistake is recorded.
        when {
            paidBookings.isEmpty() -> SupportRedirectCause.NO_PAID_BOOKINGS
            hasPaidBookings && !gateInfo.isAccountRequired -> SupportRedirectCause.PAID_BOOKINGS_NO_ACCOUNT
            hasPaidBookings && isEmailMistake -> SupportRedirectCause.PAID_BOOKINGS_MISTAKE
            else -> null
        }?.let { throw RedirectedToSupportException(it) }

        // The multi-booking item is built without PNR or order number. single() always finds one
        // element, because the empty case threw above.
        return if (hasPaidBookings) {
            FinalInstructionItem(
                sessionId = eventLogsRepository.getCurrentSessionId(),
                userId = profileStorage.profile.userId,
                gateId = gateId,
                createdAt = localDateRepository.currentTime,
                isMistake = isEmailMistake
            )
        } else {
            checkSingleBooking(gateId, gateInfo, paidBookings.single(), isEmailMistake)
        }
    }
}
