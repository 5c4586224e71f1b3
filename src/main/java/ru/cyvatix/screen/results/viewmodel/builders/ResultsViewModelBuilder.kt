/*
 * Turns the filtered search proposals and the current search status into the ordered list of items
 * shown on the results screen. SDK app builds get only a metropolis item and plain ticket items.
 * Other builds get a header block (advert banner, emergency informer, advert ticket, direct
 * tickets, metropolis, soft filters) followed by the tickets, with tip cards placed around them.
 * The private advertBannerExists flag links the banner and advert-ticket steps, so
 * advertisementBannerItem must run before advertTicketItem. Advert items already present among the
 * first ten current items are reused, which keeps them in place across rebuilds.
 */
package ru.cyvatix.screen.results.viewmodel.builders

import cyvatix.common.util.addNotNull
import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.filters.data.FiltersRepository
import cyvatix.flights.search.informer.presentation.EmergencyInformerModelBuilder
import cyvatix.flights.search.results.baseitem.ResultItem
import com.ixdelia.utils.BuildInfo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.remoteconfig.Firebase
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.screen.results.tips.HackedTipCardsProvider
import ru.cyvatix.screen.results.viewmodel.GoogleAdMobBannerViewModel
import ru.cyvatix.screen.results.viewmodel.MediaBannerViewModel
import ru.cyvatix.screen.results.viewmodel.ResultsSuggestionViewModelMapper
import ru.cyvatix.screen.results.viewmodel.ResultsViewModel
import ru.cyvatix.screen.results.viewmodel.TicketViewModel
import ru.cyvatix.screen.results.viewmodel.providers.AdvertTicketViewModelProvider
import ru.cyvatix.screen.results.viewmodel.providers.AdvertViewModelProvider
import ru.cyvatix.screen.results.viewmodel.providers.DirectFlightsTipViewModelProvider
import ru.cyvatix.screen.results.viewmodel.providers.DirectTicketsViewModelProvider
import ru.cyvatix.screen.results.viewmodel.providers.MetropolisViewModelProvider
import ru.cyvatix.screen.results.viewmodel.providers.SapsanViewModelProvider
import ru.cyvatix.screen.results.viewmodel.providers.SightseeingTicketsTipViewModelProvider
import ru.cyvatix.screen.results.viewmodel.providers.SoftFiltersViewModelProvider
import ru.cyvatix.screen.results.viewmodel.providers.TicketViewStateProvider
import ru.cyvatix.search.SearchStatus
import ru.cyvatix.search.badges.BadgesInteractor
import ru.cyvatix.utils.AppBuildInfo

class ResultsViewModelBuilder(
    private val appBuildInfo: AppBuildInfo,
    private val badgesInteractor: BadgesInteractor,
    private val filtersRepository: FiltersRepository,
    @Firebase private val remoteConfigRepository: AsRemoteConfigRepository,
    private val searchDataRepository: SearchDataRepository,
    private val searchMetricsRepository: SearchMetricsRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val tipCardsProvider: HackedTipCardsProvider,
    private val tipCardsMapper: ResultsSuggestionViewModelMapper,
    private val ticketViewStateProvider: TicketViewStateProvider,
    private val advertTicketViewModelProvider: AdvertTicketViewModelProvider,
    private val advertViewModelProvider: AdvertViewModelProvider,
    private val metropolisViewModelProvider: MetropolisViewModelProvider,
    private val sightseeingTicketsViewModelProvider: SightseeingTicketsTipViewModelProvider,
    private val softFiltersViewModelProvider: SoftFiltersViewModelProvider,
    private val ticketsPlaceholdersBuilder: TicketsPlaceholdersBuilder,
    private val emergencyInformerModelBuilder: EmergencyInformerModelBuilder,
    private val directTicketsViewModelProvider: DirectTicketsViewModelProvider
) {

    /**
     * Written by advertisementBannerItem and read by advertTicketItem, so one build shows either a
     * banner or an advert ticket but not both.
     */
    private var advertBannerExists: Boolean = false
    /**
     * Copied unchanged into every ResultsViewModel that generateResultsViewModel emits, together
     * with animate.
     */
    var scrollToTop: Boolean = true
    var animate: Boolean = true

    /**
     * Has no backing field of its own: reads and writes go straight to
     * directTicketsViewModelProvider.
     */
    var isDirectTicketsExpanded: Boolean
        get() = directTicketsViewModelProvider.isDirectTicketsExpanded
        set(value) {
            directTicketsViewModelProvider.isDirectTicketsExpanded = value
        }

    fun generateResultsViewModel(
        currentItems: List<ResultItem>?,
        searchStatus: SearchStatus
    ): Observable<ResultsViewModel> {
        // The items are built lazily on the computation scheduler once per subscription. The count
        // comes from tickets() and includes advert-badged and extra Sapsan proposals that produce
        // no ticket item.
        return Observable.fromCallable { resultItems(currentItems, searchStatus) }
            .subscribeOn(Schedulers.computation())
            .map { ResultsViewModel(it, tickets().size, scrollToTop, animate) }
    }

    fun resultItems(
        currentItems: List<ResultItem>?,
        searchStatus: SearchStatus
    ): List<ResultItem> {
        // SDK builds ignore currentItems and searchStatus.
        return if (appBuildInfo.appType == BuildInfo.AppType.SDK) {
            sdkResultItems()
        } else {
            allResultItems(currentItems, searchStatus)
        }
    }

    fun allResultItems(
        currentItems: List<ResultItem>?,
        searchStatus: SearchStatus
    ): List<ResultItem> {
        // Placeholders replace the whole list, adverts included, when the status has no
        // ticketsInfo and the filtered proposals are empty.
        if (shouldShowTicketsPlaceholders(searchStatus)) {
            return ticketsPlaceholdersBuilder.build()
        }

        val searchParams = searchParamsRepository.get()
        val paidPassengersCount = searchParams.passengers.paidPassengersCount
        val passengersCount = searchParams.passengers.passengersCount
        // A missing direct-ticket count is treated as zero for the direct-flights tip.
        val directTicketsCount = searchMetricsRepository.directTicketsCount ?: 0
        val tickets = tickets()
        val isSoftFiltersEnabled = filtersRepository.get().isEnabled
        val viewModels = mutableListOf<ResultItem>()

        // While a search is running, no freshly fetched banner is added, and the value is passed
        // to the ticket view state as googleAdvert.
        val isSearching = searchStatus is SearchStatus.Searching
        // The order here sets the order of the header items on screen. The banner call must also
        // come before advertTicketItem because it sets advertBannerExists.
        viewModels.addNotNull(advertisementBannerItem(currentItems, isSearching))
        viewModels.addNotNull(emergencyInformerModelBuilder.build())
        viewModels.addNotNull(advertTicketItem(currentItems))
        viewModels.addNotNull(directTicketsViewModelProvider.getViewModel())
        viewModels.addNotNull(metropolisViewModelProvider.getViewModel(passengersCount))
        viewModels.addNotNull(softFiltersViewModelProvider.viewModel)

        // Resetting before the loop makes tip placement start fresh on every build.
        tipCardsProvider.reset()
        var isFirstSapsanTicket = true

        for (ticketIndex in tickets.indices) {
            val proposal = tickets[ticketIndex]
            val badges = badgesInteractor.allBadgesOf(proposal)
            // Advert-badged proposals get no tip and no ticket item, but ticketIndex still counts
            // them. If proposal 0 is an advert, the tip provider is never asked about position 0.
            if (Badge.Client.Advert in badges) continue

            // A tip card, when one exists for this position, goes above the ticket it belongs to.
            tipCardsProvider.getTipItemForPosition(ticketIndex, badges.isNotEmpty())
                ?.let { tipCardsMapper.toViewModel(it) }
                ?.also { viewModels.add(it) }

            // Sapsan proposals get neither the direct-flights tip nor the sightseeing tip.
            if (isSapsanTicket(proposal)) {
                // Only the first Sapsan ticket is shown
                if (isFirstSapsanTicket) {
                    viewModels.add(SapsanViewModelProvider.getViewModel(proposal, passengersCount))
                    isFirstSapsanTicket = false
                }
            } else {
                val viewState = ticketViewStateProvider.getViewState(
                    proposal = proposal,
                    badges = badges,
                    googleAdvert = isSearching,
                    paidPassengersCount = paidPassengersCount,
                    passengersCount = passengersCount
                )
                viewModels.add(TicketViewModel(viewState))

                // These optional tips follow the ticket directly and depend on its badges.
                viewModels.addNotNull(
                    DirectFlightsTipViewModelProvider.getViewModel(badges, directTicketsCount, isSoftFiltersEnabled)
                )
                viewModels.addNotNull(
                    sightseeingTicketsViewModelProvider.getViewModel(
                        badges,
                        isSoftFiltersEnabled
                    )
                )
            }
        }
        return viewModels
    }

    /**
     * A status that already carries ticketsInfo skips placeholders even when no proposals pass the
     * filters.
     */
    fun shouldShowTicketsPlaceholders(status: SearchStatus): Boolean =
        status.ticketsInfo == null && tickets().isEmpty()

    fun sdkResultItems(): List<ResultItem> {
        val viewModels = mutableListOf<ResultItem>()
        val searchParams = searchParamsRepository.get()
        val paidPassengersCount = searchParams.passengers.paidPassengersCount
        val passengersCount = searchParams.passengers.passengersCount
        metropolisViewModelProvider.getViewModel(passengersCount)?.also { viewModels.add(it) }
        // Every proposal becomes a ticket item here with no badges, so adverts are not skipped and
        // Sapsan proposals get no special handling.
        for (ticket in tickets()) {
            val viewState = ticketViewStateProvider.getViewState(
                ticket,
                badges = emptyList(),
                paidPassengersCount = paidPassengersCount,
                passengersCount = passengersCount
            )
            viewModels.add(TicketViewModel(viewState))
        }
        return viewModels
    }

    fun advertisementBannerItem(
        currentItems: List<ResultItem>?,
        isSearching: Boolean,
    ): ResultItem? {
        // A banner kept from currentItems wins, even during a search. A new one is used only when
        // not searching, so a first build made while searching gets no banner and leaves the flag
        // false.
        return (extractAdvertisementBannerItem(currentItems)
            ?: advertViewModelProvider.getViewModel()?.takeIf { !isSearching })
            .also { advertBannerExists = (it != null) }
    }

    fun advertTicketItem(currentItems: List<ResultItem>?): ResultItem? {
        // The banner check covers both a reused advert ticket and a freshly provided one.
        return (extractAdvertisementTicketItem(currentItems)
            ?: advertTicketViewModelProvider.getViewModel())
            .takeIf { !advertBannerExists }
    }

    /**
     * Only the first ten current items are scanned, where the header items sit.
     */
    fun extractAdvertisementBannerItem(currentItems: List<ResultItem>?): ResultItem? {
        return currentItems
            ?.take(10)
            ?.find { it is GoogleAdMobBannerViewModel || it is MediaBannerViewModel }
    }

    fun extractAdvertisementTicketItem(currentItems: List<ResultItem>?): ResultItem? {
        return currentItems
            ?.take(10)
            ?.find { (it as? TicketViewModel)?.ticket?.isAdvert ?: false }
    }

    fun isSapsanTicket(proposal: Proposal) =
        proposal.validatingCarrier == remoteConfigRepository.sapsanCarrierIata()

    /**
     * Reads the repository on each call. allResultItems reads it once up front, while
     * shouldShowTicketsPlaceholders and generateResultsViewModel read it again.
     */
    fun tickets(): List<Proposal> = searchDataRepository.filteredProposals
}
