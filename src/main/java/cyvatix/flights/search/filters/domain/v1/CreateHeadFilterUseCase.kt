/*
 * Builds the head filter for the current search from data held in repositories. It reads the
 * search params, the search data, the aircraft and the equipment transit info. It then picks which
 * proposals to filter, either all of them or only the airport-filtered ones, and hands them to an
 * open-jaw or a simple-search head filter depending on the search type. Both builders get the same
 * gates, airports, flights, airlines, presets, baggage flag, layover checkers, departure country
 * and locale. Only the simple one also gets segments, equipment transit info and the byAirport
 * flag. Every invoke reads the repositories again, so the filter reflects whatever search data is
 * stored at call time.
 */
package cyvatix.flights.search.filters.domain.v1

import cyvatix.common.locale.LocaleRepository
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import cyvatix.flights.search.filters.domain.presets.GetFilterPresetsUseCase
import cyvatix.flights.search.layovers.checkers.SightseeingLayoverChecker
import cyvatix.flights.search.layovers.checkers.VisaRequiredLayoverChecker
import ru.cyvatix.api.mobileintelligence.MobileIntelligenceRepository
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawHeadFilter
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchHeadFilter
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl

class CreateHeadFilterUseCase(
    private val searchParamsRepository: SearchParamsRepository,
    private val mobileIntelligenceRepository: MobileIntelligenceRepository,
    private val planesRepository: PlanesRepository,
    private val visaLayoverChecker: VisaRequiredLayoverChecker,
    private val sightseeingLayoverChecker: SightseeingLayoverChecker,
    private val getFilterPresets: GetFilterPresetsUseCase,
    private val baggageInfoRepository: BaggageInfoRepository,
    private val localeRepository: LocaleRepository,
    private val searchParamsRepositoryV1Impl: SearchParamsRepositoryV1Impl,
    private val searchDataRepository: SearchDataRepository,
    private val filterTicketsByAirport: FilterTicketsByAirportUseCase,
) : cyvatix.flights.search.filters.domain.CreateHeadFilterUseCase {

    override fun invoke(byAirport: Boolean): HeadFilter<Proposal> {
        // Aircraft and equipment transit info are fetched before the branch, so both repositories
        // are queried on every call, although only the simple-search filter uses the transit info.
        val planes = planesRepository.getAircrafts()
        val equipmentTransitInfo = mobileIntelligenceRepository.getEquipmentTransitInfo()

        val searchParams = searchParamsRepository.get()
        // When no search data is stored, a default-constructed SearchData is used, so the builders
        // below never receive null.
        val searchData = searchDataRepository.searchData ?: SearchData()
        // When byAirport is true, the proposals come from the airport filter use case, while
        // airports, airlines, gates and flights still come from the full searchData.
        val proposals = if (byAirport) filterTicketsByAirport() else searchData.proposals

        // Search type 1 is an open-jaw (complex) search
        return if (searchParams.type == 1) {
            createOpenJawHeadFilter(
                searchData,
                proposals,
                planes,
            )
        } else {
            // Every type other than 1 takes this path, including values not otherwise handled.
            createSimpleSearchHeadFilter(
                searchData,
                proposals,
                planes,
                searchParams,
                equipmentTransitInfo,
                byAirport,
            )
        }
    }

    private fun createSimpleSearchHeadFilter(
        searchData: SearchData,
        proposals: List<Proposal>,
        planes: Map<String, Aircraft>,
        searchParams: SearchParams,
        equipmentTransitInfo: Map<String, List<String>>,
        byAirport: Boolean,
    ) = SimpleSearchHeadFilter(
        proposals = proposals,

        gatesInfo = searchData.gatesInfo,
        segments = searchParams.segments,
        filterPresets = getFilterPresets(),
        airports = searchData.airports,
        flights = searchData.flightInfo,
        airlines = searchData.airlines,
        equipmentTransitInfo = equipmentTransitInfo,
        planes = planes,

        isBaggageInfoAvailable = baggageInfoRepository.isBaggageInfoAvailable(),
        visaLayoverChecker = visaLayoverChecker,
        sightseeingLayoverChecker = sightseeingLayoverChecker,
        userCountry = searchParamsRepositoryV1Impl.getDepartureCountry(),
        localeRepository = localeRepository,

        byAirport = byAirport,
    )

    /**
     * The open-jaw filter gets no segments, transit info or byAirport flag, so airport mode only
     * changes which proposals it is given.
     */
    private fun createOpenJawHeadFilter(
        searchData: SearchData,
        proposals: List<Proposal>,
        planes: Map<String, Aircraft>,
    ) = OpenJawHeadFilter(
        proposals = proposals,

        gatesInfo = searchData.gatesInfo,
        airports = searchData.airports,
        flights = searchData.flightInfo,
        filterPresets = getFilterPresets(),
        airlines = searchData.airlines,
        planes = planes,

        isBaggageInfoAvailable = baggageInfoRepository.isBaggageInfoAvailable(),
        visaLayoverChecker = visaLayoverChecker,
        sightseeingLayoverChecker = sightseeingLayoverChecker,
        userCountry = searchParamsRepositoryV1Impl.getDepartureCountry(),
        localeRepository = localeRepository,
    )
}
