/*
 * Turns an airline response object into a Carrier. The name is localized for the given language,
 * and the brand color becomes a light/dark pair through ColorMapper, whose MappingException on a
 * non-hex color propagates out.
 */
package cyvatix.flights.search.engine.processing.internal.mapper

import cyvatix.flights.search.engine.model.Carrier
import cyvatix.flights.search.engine.model.tool.ColorSet
import cyvatix.flights.search.engine.service.model.result.response.AirlineInfoDto

internal object CarrierMapper {
    /**
     * A missing brand color becomes an empty string, which ColorMapper maps to null, so brandColor
     * stays null.
     */
    fun map(dto: AirlineInfoDto, language: String): Carrier {
        return Carrier(
            code = CarrierIataMapper.map(dto.iata),
            name = ContextStringMapper.map(dto.name, language),
            allianceName = dto.allianceName,
            isLowcost = dto.isLowcost,
            siteName = dto.siteName,
            brandColor = mapColor(dto.brandColor.orEmpty())
        )
    }

    // The brand color is used for both light and dark themes.
    private fun mapColor(color: String): ColorSet? = ColorMapper.map(color)?.let { ColorSet(it, it) }
}
