/*
 * Checks one paid booking against its gate and, if nothing sends the user to support, builds the
 * FinalInstructionItem with the booking's PNR and order number. A failed check becomes a
 * SupportRedirectCause that is thrown as RedirectedToSupportException, not returned.
 */
package cyvatix.profile.findticket.domain.usecase

import cyvatix.profile.findticket.domain.exception.RedirectedToSupportException
import cyvatix.profile.findticket.domain.model.Booking
import cyvatix.profile.findticket.domain.model.FinalInstructionItem
import cyvatix.profile.findticket.domain.model.GateInfoItem
import cyvatix.profile.findticket.domain.model.OrderNumberField
import cyvatix.profile.findticket.domain.model.SupportRedirectCause
import cyvatix.profile.findticket.domain.repository.EventLogsRepository
import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.repositories.profile.ProfileStorage

class CheckSingleBookingUseCase(
    private val localDateRepository: LocalDateRepository,
    private val eventLogsRepository: EventLogsRepository,
    private val profileStorage: ProfileStorage
) {

    @Throws(RedirectedToSupportException::class)
    operator fun invoke(
        gateId: Long,
        gateInfo: GateInfoItem,
        booking: Booking,
        isEmailMistake: Boolean
    ): FinalInstructionItem {
        val isAccountRequired = gateInfo.isAccountRequired
        // First match wins. A gate without the account feature always redirects. When no account
        // is required and the user lacks data, the booking's identifiers are checked only if the
        // gate accepts additional data. Otherwise that case redirects. Account-required gates
        // pass, as do users with all data.
        when {
            !gateInfo.hasAccountFeature -> SupportRedirectCause.GATE_WITHOUT_ACCOUNT_FEATURE
            !isAccountRequired && !gateInfo.userHasAllData -> {
                if (gateInfo.additionalDataRequired) {
                    checkAdditionalDataFields(booking, gateInfo.orderNumberFields)
                } else {
                    SupportRedirectCause.GATE_WITHOUT_REQUIRED_ADDITIONAL_DATA
                }
            }
            else -> null
        }?.let { throw RedirectedToSupportException(it) }

        return FinalInstructionItem(
            sessionId = eventLogsRepository.getCurrentSessionId(),
            userId = profileStorage.profile.userId,
            gateId = gateId,
            createdAt = localDateRepository.currentTime,
            isMistake = isEmailMistake,
            pnr = booking.pnr,
            orderNumber = booking.orderNumber
        )
    }

    fun checkAdditionalDataFields(
        booking: Booking,
        orderNumberFields: List<OrderNumberField>?
    ): SupportRedirectCause? {
        // Gives null when the booking has at least one field the gate lists. It gives a cause only
        // when every listed field is missing. For example, [PNR, ORDER_NUMBER] with only an order
        // number set collects one cause, 1 of 2, so the result is null.
        return when {
            orderNumberFields.isNullOrEmpty() -> SupportRedirectCause.GATE_WITHOUT_ORDER_NUMBER_FIELDS
            booking.orderNumber.isNullOrEmpty() && booking.pnr.isNullOrEmpty() ->
                SupportRedirectCause.BOOKING_WITHOUT_ORDER_NUMBER_FIELDS
            else -> orderNumberFields.mapNotNull {
                when (it) {
                    OrderNumberField.PNR ->
                        if (booking.pnr.isNullOrEmpty()) SupportRedirectCause.BOOKING_WITHOUT_PNR else null
                    OrderNumberField.ORDER_NUMBER ->
                        if (booking.orderNumber.isNullOrEmpty()) SupportRedirectCause.BOOKING_WITHOUT_ORDER_NUMBER else null
                }
            }.let {
                // The sizes match only when every listed field produced a cause. The list was
                // checked non-empty above, so first() gets the cause of the first listed field.
                // For example, [PNR] with only an order number set gives BOOKING_WITHOUT_PNR.
                if (it.size == orderNumberFields.size) {
                    it.first()
                } else {
                    null
                }
            }
        }
    }
}
