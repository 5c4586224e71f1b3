package cyvatix.flights.search.engine.processing.internal.mapper

import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.processing.internal.model.Airlines
import cyvatix.flights.search.engine.service.model.result.response.ChunkDto

object SearchResultMapper {
    /**
     * Carriers are mapped first so the Airlines lookup can resolve them by key. Language localizes
     * both carriers and countries.
     */
    fun map(dto: ChunkDto, searchSign: String, language: String, serverTimestampMs: Int): SearchResult {
        val carriers = CarriersMapper.map(dto.airlines, language)
        val airlines = Airlines { carriers[it] }
        val countries = CountriesMapper.map(dto.places.countries, language)
        TODO()
    }
}
