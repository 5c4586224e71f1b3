/*
 * Describes one seller as decoded from the partners-info JSON; only id, name and contacts must be
 * present, and every other field falls back to null or false when absent.
 */
package cyvatix.profile.findticket.data.service.model

import kotlinx.serialization.Serializable

/**
 * One seller as the partners-info service describes it.
 */
@Serializable
data class Partner(
    val id: Long,
    val name: String,
    val matchingString: String? = null,
    val iconUrl: String? = null,
    val isEtraveliPartner: Boolean = false,
    val orderNumberFields: List<String>? = null,
    val isEmailMistakeCritical: Boolean = false,
    val hasAccountFeature: Boolean = false,
    val isAccountRequired: Boolean = false,
    val userHasAllData: Boolean = false,
    val isAssisted: Boolean = false,
    val additionalDataRequired: Boolean = false,
    val contacts: Contacts,
    val instruction: List<Instruction>? = null
)

/**
 * One paragraph of a seller's instruction; subList, when present, holds the lines under it.
 */
@Serializable
data class Instruction(
    val text: String,
    val subList: List<String>? = null
)
