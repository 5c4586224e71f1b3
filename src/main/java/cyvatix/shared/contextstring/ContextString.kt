package cyvatix.shared.contextstring

/**
 * A string in multiple grammar cases
 */
data class ContextString(
    val default: String?,
    val from: String?,
    val lookAt: String?,
    val to: String?,
    val where: String?
)
