package ru.cyvatix.repositories.baggage

import ru.cyvatix.repositories.searching.SearchDataRepository

/** Whether the current search's agencies tell the baggage of their offers: some ticket has an offer with baggage. */
class BaggageInfoRepository(private val searchDataRepository: SearchDataRepository) {

    fun isBaggageInfoAvailable(): Boolean =
        searchDataRepository.searchData?.proposals.orEmpty().any { it.baggageOffer != null }
}
