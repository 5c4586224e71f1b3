package cyvatix.profile.findticket.domain.model

import org.threeten.bp.LocalDateTime

/**
 * A saved instruction joined with its seller, ready to show.
 */
data class AssembledInstruction(
    val instructionType: InstructionType,
    val gate: GateInfoItem,
    val isEmailMistake: Boolean,
    val orderNumber: String?,
    val instructionTexts: List<InstructionText>?,
    val contacts: List<Contact>,
    val email: String?,
    val generatedDate: LocalDateTime
)
