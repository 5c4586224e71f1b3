package cyvatix.profile.findticket.domain.model

/**
 * A seller (gate) and what its support needs to find a booking.
 */
data class GateInfoItem(
    val id: Long,
    val name: String,
    val aliases: List<String>,
    val iconUrl: String?,
    val isEtraveliPartner: Boolean,
    val orderNumberFields: List<OrderNumberField>?,
    val isEmailMistakeCritical: Boolean,
    val hasAccountFeature: Boolean,
    val isAccountRequired: Boolean,
    val userHasAllData: Boolean,
    val isAssisted: Boolean,
    val additionalDataRequired: Boolean,
    val contacts: List<Contact>,
    val instructionTexts: List<InstructionText>?
)
