package cyvatix.common.flagr.domain.model

/**
 * A flag's result: on with the variant the flag service assigned, or off.
 */
sealed class FlagResult {
    data class Enabled(val variant: Variant) : FlagResult()
    object Disabled : FlagResult()
}
