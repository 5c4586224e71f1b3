/*
 * Checks that a response color string is hexadecimal and wraps it with a leading '#', returning
 * null for an empty string.
 */
package cyvatix.flights.search.engine.processing.internal.mapper

import cyvatix.flights.search.engine.model.tool.ColorHex
import cyvatix.flights.search.engine.processing.exception.MappingException

object ColorMapper {
    fun map(dto: String): ColorHex? {
        if (dto.isEmpty()) return null
        try {
            // Example: "FF0000" passes and becomes ColorHex("#FF0000"), while "XYZ" raises
            // MappingException; a value above 7FFFFFFF does not fit an Int and is rejected too.
            dto.parse()
        } catch (e: Exception) {
            throw MappingException("Can't parse color $dto")
        }
        return ColorHex("#$dto")
    }

    // Only checks that the value is a hex number.
    private fun String.parse() {
        Integer.parseInt(this, 16)
    }
}
