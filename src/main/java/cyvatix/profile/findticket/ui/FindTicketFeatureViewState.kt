/*
 * A screen either has an existing instruction, identified by its id, or has none.
 */
package cyvatix.profile.findticket.ui

sealed class FindTicketFeatureViewState {
    data class InstructionExists(
        val instructionId: String,
    ) : FindTicketFeatureViewState()

    object EmptyInstruction : FindTicketFeatureViewState()
}
