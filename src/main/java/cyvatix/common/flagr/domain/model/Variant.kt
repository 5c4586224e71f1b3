package cyvatix.common.flagr.domain.model

import org.json.JSONObject

/**
 * The variant Flagr assigned for a flag: its key and its attachment of string values.
 */
data class Variant(
    val key: String,
    val attachment: Map<String, String> = emptyMap(),
) {
    /** JSON text that decodeFromString reads back. */
    fun encodeToString(): String =
        JSONObject()
            .put(KEY, key)
            .put(ATTACHMENT, JSONObject(attachment))
            .toString()

    companion object {
        private const val KEY = "key"
        private const val ATTACHMENT = "attachment"

        /** Throws on text that is not a variant's JSON. */
        fun decodeFromString(text: String): Variant {
            val json = JSONObject(text)
            val attachment = json.optJSONObject(ATTACHMENT)
            return Variant(
                key = json.getString(KEY),
                attachment = attachment?.keys()?.asSequence()?.associateWith { attachment.getString(it) }.orEmpty(),
            )
        }
    }
}
