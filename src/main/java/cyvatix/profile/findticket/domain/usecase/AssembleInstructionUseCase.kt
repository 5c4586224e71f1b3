/*
 * Rebuilds a displayable instruction from a saved one. It loads the saved item by id, fetches its
 * gate, and merges both into an AssembledInstruction. The gate sets the instruction type and
 * decides whether a saved mistake counts as an email mistake: only when the gate marks email
 * mistakes critical or needs no account. getOrderNumber picks which saved identifier to show.
 */
package cyvatix.profile.findticket.domain.usecase

import cyvatix.profile.findticket.domain.model.AssembledInstruction
import cyvatix.profile.findticket.domain.model.FinalInstructionItem
import cyvatix.profile.findticket.domain.model.InstructionType
import cyvatix.profile.findticket.domain.model.OrderNumberField
import cyvatix.profile.findticket.domain.repository.FinalInstructionRepository
import cyvatix.profile.findticket.domain.repository.GatesRepository
import io.reactivex.Single

class AssembleInstructionUseCase(
    private val finalInstructionRepository: FinalInstructionRepository,
    private val gatesRepository: GatesRepository
) {
    /**
     * If no instruction matches the id, flatMapSingle turns the empty Maybe into a
     * NoSuchElementException error.
     */
    operator fun invoke(instructionId: String): Single<AssembledInstruction> =
        finalInstructionRepository.findInstruction(instructionId)
            .flatMapSingle {
                // Pairing keeps the saved instruction next to its gate for the following map.
                gatesRepository.findGateById(it.gateId)
                    .map { gate -> it to gate }
            }
            .map { (savedInstruction, gate) ->
                val isEmailMistake = savedInstruction.isMistake && (gate.isEmailMistakeCritical || !gate.isAccountRequired)
                val instructionType = if (gate.isAccountRequired) {
                    InstructionType.PERSONAL_ACCOUNT_REQUIRED
                } else {
                    InstructionType.NO_ACCOUNT_REQUIRED
                }
                val orderNumber = getOrderNumber(savedInstruction, instructionType, gate.orderNumberFields)
                AssembledInstruction(
                    instructionType = instructionType,
                    gate = gate,
                    isEmailMistake = isEmailMistake,
                    orderNumber = orderNumber,
                    instructionTexts = gate.instructionTexts,
                    contacts = gate.contacts,
                    email = savedInstruction.email,
                    generatedDate = savedInstruction.createdAt
                )
            }

    fun getOrderNumber(
        savedInstruction: FinalInstructionItem,
        instructionType: InstructionType,
        orderNumberFields: List<OrderNumberField>?
    ): String? {
        // With an account, PNR is chosen over order number. Without one, the gate's
        // orderNumberFields order decides, so [ORDER_NUMBER, PNR] with both set gives the order
        // number. Empty strings count as absent, and a null field list gives null.
        val orderNumberFromSavedInstruction = when (instructionType) {
            InstructionType.PERSONAL_ACCOUNT_REQUIRED -> {
                savedInstruction.pnr?.takeIfNotEmpty() ?: savedInstruction.orderNumber?.takeIfNotEmpty()
            }
            InstructionType.NO_ACCOUNT_REQUIRED -> {
                orderNumberFields?.map {
                    when (it) {
                        OrderNumberField.PNR -> savedInstruction.pnr
                        OrderNumberField.ORDER_NUMBER -> savedInstruction.orderNumber
                    }
                }?.firstNotNullOfOrNull { it?.takeIfNotEmpty() }
            }
        }
        return orderNumberFromSavedInstruction
    }

    /**
     * Turns an empty string into null so the elvis and firstNotNullOfOrNull fallbacks skip it.
     */
    fun String.takeIfNotEmpty() = takeIf { it.isNotEmpty() }
}
