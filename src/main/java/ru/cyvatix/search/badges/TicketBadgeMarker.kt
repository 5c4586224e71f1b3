/*
 * Picks client badges for a list of search proposals and stores them in the badge repository.
 * markTickets first clears old badges, then returns early if an A/B test, the remote config, an
 * SDK build or an empty list rules badges out. Otherwise it builds a fresh set of detectors,
 * passes every ticket to each one and collects their candidates. It then drops the
 * comfortable-stop candidate when that ticket costs more than the direct or fastest one, and pins
 * the rest. Detectors keep state between detect and candidate, so a new set is created on each
 * call.
 */
package ru.cyvatix.search.badges

import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.layovers.checkers.ConvenientLayoverChecker
import cyvatix.flights.search.layovers.checkers.SightseeingLayoverChecker
import com.ixdelia.utils.BuildInfo
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.RedesignBadges
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.remoteconfig.Firebase
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository
import ru.cyvatix.search.badges.detectors.CheapestBadgeDetector
import ru.cyvatix.search.badges.detectors.CheapestDirectBadgeDetector
import ru.cyvatix.search.badges.detectors.CheapestDirectWithBaggageBadgeDetector
import ru.cyvatix.search.badges.detectors.CheapestWithBaggageBadgeDetector
import ru.cyvatix.search.badges.detectors.ComfortableStopBadgeDetector
import ru.cyvatix.search.badges.detectors.ComfortableStopWithBaggageBadgeDetector
import ru.cyvatix.search.badges.detectors.ConvenientBadgeDetector
import ru.cyvatix.search.badges.detectors.FastestBadgeDetector
import ru.cyvatix.search.badges.detectors.MorningEveningBadgeDetector
import ru.cyvatix.search.badges.detectors.PopularBadgeDetector
import ru.cyvatix.search.badges.detectors.PopularDirectBadgeDetector
import ru.cyvatix.search.badges.detectors.SelectedBadgeDetector
import ru.cyvatix.search.badges.detectors.SightseeingBadgeDetector
import ru.cyvatix.search.badges.sightseeing.CreateSightseeingBadgeUseCase
import ru.cyvatix.search.badges.sightseeing.SightseeingBadgeAvailabilityCriteria
import ru.cyvatix.utils.AppBuildInfo

class TicketBadgeMarker(
    private val blockingPlacesRepository: BlockingPlacesRepository,
    @Firebase private val remoteConfigRepository: AsRemoteConfigRepository,
    private val convenientLayoverChecker: ConvenientLayoverChecker,
    private val sightseeingLayoverChecker: SightseeingLayoverChecker,
    private val sightseeingCriteria: SightseeingBadgeAvailabilityCriteria,
    private val appBuildInfo: AppBuildInfo,
    @Firebase private val abTestRepository: AbTestRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val searchMetricsRepository: SearchMetricsRepository,
    private val badgesRepository: ClientBadgesRepository,
    private val createSightseeingBadgeUseCase: CreateSightseeingBadgeUseCase
) {

    fun markTickets(tickets: List<Proposal>, origin: String?) {
        // Clearing comes first so that any early return below leaves no badges pinned from an
        // earlier call.
        badgesRepository.clear()

        val badgeDesignB =
            abTestRepository.getTestState(RedesignBadges) == RedesignBadges.ResultDesignState.WITHOUT_BADGES
        if (badgeDesignB) return

        if (!remoteConfigRepository.isShouldShowBadges || appBuildInfo.appType == BuildInfo.AppType.SDK) return

        if (tickets.isEmpty()) return

        // The baggage-aware detectors are added only when baggage coverage is known and nonzero. A
        // null coverage counts as 0.
        val baggageLoaded = (searchMetricsRepository.baggageInfoCoverage ?: 0f) != 0f

        // The origin country comes from the first flight of the first segment of the first ticket,
        // so that segment must be non-empty or first() throws. A missing country code becomes an
        // empty string instead of null.
        val firstLeg = tickets.first().getSegmentFlights(0)
        val originCountry = blockingPlacesRepository.getPlaceForIataSync(
                firstLeg.first().departure
            )
            .countryCode
            .orEmpty()

        // listOfNotNull drops the skipped baggage detectors. The order of this list is the order
        // in which candidates are collected and pinned.
        val candidates = listOfNotNull(
            CheapestBadgeDetector(),
            if (baggageLoaded) CheapestWithBaggageBadgeDetector() else null,
            SelectedBadgeDetector(origin),
            CheapestDirectBadgeDetector(),
            if (baggageLoaded) CheapestDirectWithBaggageBadgeDetector() else null,
            ComfortableStopBadgeDetector(convenientLayoverChecker),
            if (baggageLoaded) ComfortableStopWithBaggageBadgeDetector(convenientLayoverChecker) else null,
            FastestBadgeDetector(),
            ConvenientBadgeDetector(),
            SightseeingBadgeDetector(
                originCountry,
                sightseeingLayoverChecker,
                sightseeingCriteria,
                createSightseeingBadgeUseCase
            ),
            PopularBadgeDetector(),
            MorningEveningBadgeDetector(searchParamsRepository.get()),
            PopularDirectBadgeDetector()
        )

        // First detect
        tickets.forEach { candidates.forEach { detector -> detector.detect(it) } }

        // Collect candidates
        val badgeCandidates = candidates.mapNotNull { it.candidate() }

        // Drop the comfortable stop badge when it is pricier than the direct or fastest one
        val detected = badgeCandidates
            .excludeComfortableStop()

        // Pin badges to tickets
        detected.pin()
    }

    /**
     * Records the ticket price of the last Direct candidate and of the Fastest candidate in list
     * order, and keeps the ComfortableStop candidate. A badge that is absent leaves its price at
     * Long.MAX_VALUE, so it can never cause a removal.
     */
    fun List<BadgeDetector.BadgeCandidate>.excludeComfortableStop(): List<BadgeDetector.BadgeCandidate> {
        var minPriceDirect = Long.MAX_VALUE
        var minPriceFastest = Long.MAX_VALUE
        var comfortableStopCandidate: BadgeDetector.BadgeCandidate? = null

        for (detector in this) {
            // is matches any subtype of Direct, while Fastest and ComfortableStop are matched by
            // equality.
            if (detector.badge is Badge.Client.Direct) {
                minPriceDirect = detector.ticket.price
            }
            if (detector.badge == Badge.Client.Fastest) {
                minPriceFastest = detector.ticket.price
            }
            if (detector.badge == Badge.Client.ComfortableStop) {
                comfortableStopCandidate = detector
            }
        }

        // Example: comfortable stop at 5000, direct at 4500 and no fastest badge (MAX_VALUE).
        // Since 5000 > 4500, the comfortable stop is removed. At 4000 it would stay.
        var filteredCandidates = this
        comfortableStopCandidate?.let { comfortableStop ->
            if(comfortableStop.ticket.price > minPriceDirect || comfortableStop.ticket.price > minPriceFastest)
                // List minus an element returns a new list without its first equal occurrence and
                // leaves the receiver unchanged.
                filteredCandidates = this - comfortableStop
        }

        return filteredCandidates
    }

    /**
     * Pins each remaining candidate's badge to its ticket and passes along the offer, which may be
     * null.
     */
    fun List<BadgeDetector.BadgeCandidate>.pin() =
        forEach { detector ->
            badgesRepository.pinBadge(detector.badge, detector.ticket, detector.offer)
        }
}
