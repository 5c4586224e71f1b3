package cyvatix.common.flagr.domain.model

/**
 * A flag to evaluate: its key and the entity context (string attributes) that the flag service
 * matches its segments against. Equal flags name the same evaluation, so a flag is a result key.
 */
data class Flag(
    val key: String,
    val context: Map<String, String> = emptyMap(),
)
