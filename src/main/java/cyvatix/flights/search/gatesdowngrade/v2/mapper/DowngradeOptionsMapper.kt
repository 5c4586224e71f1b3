/*
 * Builds v2 downgrade options from a string attachment map by reading the gate list and the sort
 * flag. If either key is missing or cannot be parsed, the result is null rather than a partial
 * object.
 */
package cyvatix.flights.search.gatesdowngrade.v2.mapper

import cyvatix.flights.search.gatesdowngrade.v2.model.DowngradeOptions
import cyvatix.search.shared.modelids.GateId
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class DowngradeOptionsMapper {
    fun map(attachment: Map<String, String>): DowngradeOptions? {
        val gatesId = attachment["gatesId"]
            ?.let(::mapGates)

        val isConsideringDowngradeArg = attachment["isSortTicketsConsideringDowngrade"]
        // Resolves to the member extension below, so a value such as "yes" yields null rather than
        // false.
        val isConsideringDowngrade = isConsideringDowngradeArg?.toBoolean()

        return if (gatesId != null && isConsideringDowngrade != null) {
            DowngradeOptions(gatesId, applyInResult = isConsideringDowngrade)
        } else {
            null
        }
    }

    /**
     * Decodes a JSON integer array into gate ids, so "[12,7]" gives GateId("12") and GateId("7").
     * A decode failure that raises SerializationException gives null.
     */
    fun mapGates(gates: String): List<GateId>? =
        try {
            Json.decodeFromString<List<Int>>(gates)
                .map { gateId -> gateId.toString() }
                .map(::GateId)
        } catch (ex: SerializationException) {
            null
        }

    /**
     * Matching ignores case, and any other text maps to null.
     */
    fun String.toBoolean(): Boolean? =
        when (toLowerCase()) {
            "true" -> true
            "false" -> false
            else -> null
        }
}
