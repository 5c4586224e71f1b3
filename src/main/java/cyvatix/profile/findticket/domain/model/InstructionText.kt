package cyvatix.profile.findticket.domain.model

/**
 * One paragraph of a seller's instruction, with optional bullet lines under it.
 */
data class InstructionText(
    val text: String,
    val subList: List<String>?
)
