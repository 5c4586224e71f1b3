/*
 * Builds the ticket head filter for the last started search. It looks up that search's result and
 * params by its sign and, when asked, replaces the result's tickets with the airport-filtered
 * ones. It then passes everything to an open-jaw or a simple-search head filter. Both builders
 * share the copy-ticket use case, presets, hint detectors, locale and baggage flag. Only the
 * simple one receives segments and the byAirport flag. Presets are fetched once per invoke and
 * reused by whichever builder runs.
 */
package cyvatix.flights.search.filters.domain.v2

import cyvatix.common.locale.LocaleRepository
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.usecase.model.CopySearchResultUseCase
import cyvatix.flights.search.engine.usecase.model.CopyTicketUseCase
import cyvatix.flights.search.engine.usecase.params.GetSearchParamsUseCase
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import cyvatix.flights.search.filters.domain.filters.openjaw.OpenJawHeadFilter
import cyvatix.flights.search.filters.domain.filters.simple.SimpleSearchHeadFilter
import cyvatix.flights.search.filters.domain.presets.GetFilterPresetsUseCase
import cyvatix.flights.search.shared.searchparams.SearchParams
import cyvatix.flights.search.shared.searchparams.SearchType
import cyvatix.flights.search.transferhints.detector.OvernightTransferHintDetector
import cyvatix.flights.search.transferhints.detector.SightseeingTransferHintDetector
import cyvatix.flights.search.transferhints.detector.VisaRequiredHintDetector

internal class CreateHeadFilterUseCase(
    private val getFilterPresets: GetFilterPresetsUseCase,
    private val copyTicket: CopyTicketUseCase,
    private val getSearchResult: GetSearchResultUseCase,
    private val getSearchParams: GetSearchParamsUseCase,
    private val lastStartedSearchSignRepository: LastStartedSearchSignRepository,
    private val visaRequiredHintDetector: VisaRequiredHintDetector,
    private val sightseeingTransferHintDetector: SightseeingTransferHintDetector,
    private val overnightTransferHintDetector: OvernightTransferHintDetector,
    private val localeRepository: LocaleRepository,
    private val filterTicketsByAirport: FilterTicketsByAirportUseCase,
    private val copySearchResult: CopySearchResultUseCase,
) : cyvatix.flights.search.filters.domain.CreateHeadFilterUseCase {

    override fun invoke(byAirport: Boolean): HeadFilter<Ticket> {
        // One sign keys both the search result and the search params, so within one call both
        // describe the same search.
        val searchSign = lastStartedSearchSignRepository.get()
        var searchResult = getSearchResult(searchSign)
        if (byAirport) {
            // The filtered tickets come from the airport filter use case itself, not from this
            // searchResult's tickets; copySearchResult then combines them with the rest of the
            // result.
            searchResult = filterByAirportIatasAndCopy(searchResult)
        }
        val searchParams = getSearchParams(searchSign)
        val filterPresets = getFilterPresets()
        // Only COMPLEX searches get the open-jaw filter; every other search type gets the simple
        // one.
        return if (searchParams.searchType != SearchType.COMPLEX) {
            createSimpleSearchFilters(searchResult, searchParams, filterPresets, byAirport)
        } else {
            createOpenJawFilters(searchResult, filterPresets)
        }
    }

    /**
     * Called only from invoke, when byAirport is true.
     */
    private fun filterByAirportIatasAndCopy(searchResult: SearchResult): SearchResult {
        val filteredTickets = filterTicketsByAirport()
        return copySearchResult(searchResult, filteredTickets)
    }

    private fun createSimpleSearchFilters(
        searchResult: SearchResult,
        searchParams: SearchParams,
        filterPresets: Map<String, String>,
        byAirport: Boolean,
    ): SimpleSearchHeadFilter {
        // byAirport is passed only to this filter; the open-jaw one below does not receive it.
        return SimpleSearchHeadFilter(
            searchResult = searchResult,
            copyTicket = copyTicket,
            isBaggageInfoAvailable = isBaggageInfoAvailable(),
            segments = searchParams.segments,
            filterPresets = filterPresets,
            visaRequiredHintDetector = visaRequiredHintDetector,
            sightseeingTransferHintDetector = sightseeingTransferHintDetector,
            overnightTransferHintDetector = overnightTransferHintDetector,
            localeRepository = localeRepository,
            byAirport = byAirport,
        )
    }

    private fun createOpenJawFilters(
        searchResult: SearchResult,
        filterPresets: Map<String, String>,
    ): OpenJawHeadFilter {
        return OpenJawHeadFilter(
            searchResult = searchResult,
            overnightTransferHintDetector = overnightTransferHintDetector,
            copyTicket = copyTicket,
            isBaggageInfoAvailable = isBaggageInfoAvailable(),
            filterPresets = filterPresets,
            visaRequiredHintDetector = visaRequiredHintDetector,
            sightseeingTransferHintDetector = sightseeingTransferHintDetector,
            localeRepository = localeRepository,
        )
    }

    /**
     * Returns true unconditionally, so both head filters are built as if baggage info were
     * available for every search.
     */
    private fun isBaggageInfoAvailable(): Boolean {
        return true
    }
}
