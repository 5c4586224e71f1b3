package ru.cyvatix.screen.ticket.domain

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import io.reactivex.Observable
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.ticket.data.dataprovider.TicketDataProvider
import ru.cyvatix.screen.ticket.data.repository.CurrentTicketRepository
import ru.cyvatix.screen.ticket.features.sharing.TicketSharingInteractor
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.repositories.statistics.StatsPrefsRepository

/**
 * The ticket screen's ticket and search: the sign shown, its sharing, the sign-ins that retry a
 * subscription, and starting its search again.
 */
class TicketInteractor(
    private val currentTicketRepository: CurrentTicketRepository,
    private val ticketDataProvider: TicketDataProvider,
    private val profileStorage: ProfileStorage,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val searchDashboard: SearchDashboard,
    private val statsPrefsRepository: StatsPrefsRepository,
) {

    fun ticketSign(): String = currentTicketRepository.currentSign

    /** Emits at once while a user is signed in (a sign-in made while the screen was away), then at each sign-in. */
    fun observeAuthLogin(): Observable<Int> =
        profileStorage.observeAuthStatus()
            .filter { it == ProfileStorage.AUTH_STATUS_LOGGED_IN }

    fun incrementTicketShowsCount() = statsPrefsRepository.incrementTicketShowsCount()

    val isDirectScheduleEnabled: Boolean
        get() = featureFlagsRepository.isEnabled(FeatureFlag.TICKET_DIRECT_SCHEDULE)

    val sharingInfo: TicketSharingInteractor.TicketSharingInfo
        get() = TicketSharingInteractor.TicketSharingInfo(
            ticketDataProvider.ticket,
            ticketDataProvider.searchParams(),
            ticketDataProvider.searchTimestamp(),
            ticketDataProvider.airlines(),
            "ticket"
        )

    /** The search form's page of this search: the simple one, or the open-jaw one for more than two segments. */
    val searchFormPageType: Int
        get() = if (ticketDataProvider.searchParams().segments.size > 2) OPEN_JAW_PAGE else SIMPLE_PAGE

    fun restartSearch() {
        searchDashboard.startSearch(ticketDataProvider.searchParams(), SearchSource.SearchForm)
    }

    private companion object {
        const val SIMPLE_PAGE = 1
        const val OPEN_JAW_PAGE = 2
    }
}
