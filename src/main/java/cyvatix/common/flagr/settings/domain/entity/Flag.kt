package cyvatix.common.flagr.settings.domain.entity

/**
 * A local flag override: the variant to use for the flag key, with its attachment.
 */
data class Flag(
    val key: String,
    val variantKey: String,
    val attachment: Map<String, String>,
)
