/*
 * Provides the ticket adapter component's data provider, data source and search-info source, each
 * bound to the search sign from initialParams and kept once per TicketAdapterScope component. The
 * data source is built on the provider, so Dagger makes the provider first and both use the same
 * instance. Use cases, config, repository and prefs come from the graph, while the upsale filters
 * and the mappers are created here.
 */
package ru.cyvatix.screen.ticket.adapter.di

import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.result.ObserveSearchResultUseCase
import cyvatix.flights.search.engine.usecase.result.tickets.ExtractMinPriceTicketUseCase
import dagger.Module
import dagger.Provides
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.screen.ticket.adapter.v2.TicketDataProviderV2Impl
import ru.cyvatix.screen.ticket.adapter.v2.TicketDataSourceV2Impl
import ru.cyvatix.screen.ticket.adapter.v2.TicketSearchInfoDataSourceV2Impl
import ru.cyvatix.screen.ticket.adapter.v2.itinerary.data.mapper.ItineraryMapper
import ru.cyvatix.screen.ticket.adapter.v2.mapper.TicketDataMapper
import ru.cyvatix.screen.ticket.adapter.v2.offer.OfferMapper
import ru.cyvatix.screen.ticket.adapter.v2.upsale.mapper.UpsaleMapper
import ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.GetUpsalesUseCase
import ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.filter.CalculateDurationRangeUseCase
import ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.filter.ExtractMinPriceTicketInDurationRangeUseCase
import ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.filter.FilterByDurationRangeUseCase
import ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.filter.FilterByPriceDeltaUseCase
import ru.cyvatix.screen.ticket.data.dataprovider.TicketDataProvider
import ru.cyvatix.screen.ticket.data.datasource.TicketDataSource
import ru.cyvatix.screen.ticket.data.datasource.TicketSearchInfoDataSource
import ru.cyvatix.screen.ticket.params.TicketInitialParams

/**
 * The live search's variant of the adapter module: the ticket opened from the results, [proposal]
 * when the caller holds it, over the tickets of the v2 search of its initial params.
 */
@Module
class TicketAdapterModule(private val initialParams: TicketInitialParams, proposal: Proposal?) {

    /**
     * Scoped, so the data source below and any other injection of TicketDataProvider in this
     * component get this one object.
     */
    @Provides
    @TicketAdapterScope
    fun ticketDataProvider(
        getSearchResult: GetSearchResultUseCase,
        observeSearchResult: ObserveSearchResultUseCase,
        searchRepository: SearchRepository,
        searchConfig: SearchConfig,
    ): TicketDataProvider =
        TicketDataProviderV2Impl(initialParams.searchSign, getSearchResult, observeSearchResult, searchRepository, searchConfig)

    /**
     * GetUpsalesUseCase gets two filters, one on price delta and one on duration range; the
     * duration filter combines range calculation, a cheapest-in-range extractor and the injected
     * extractMinPriceTicket. The cast of dataProvider holds only while ticketDataProvider returns
     * TicketDataProviderV2Impl; any other class would throw ClassCastException here.
     */
    @Provides
    @TicketAdapterScope
    fun ticketDataSource(
        getSearchResult: GetSearchResultUseCase,
        observeSearchResult: ObserveSearchResultUseCase,
        extractMinPriceTicket: ExtractMinPriceTicketUseCase,
        dataProvider: TicketDataProvider,
    ): TicketDataSource = TicketDataSourceV2Impl(
        searchSign = initialParams.searchSign,
        getSearchResult = getSearchResult,
        observeSearchResult = observeSearchResult,
        getUpsales = GetUpsalesUseCase(
            FilterByPriceDeltaUseCase(),
            FilterByDurationRangeUseCase(
                CalculateDurationRangeUseCase(),
                ExtractMinPriceTicketInDurationRangeUseCase(),
                extractMinPriceTicket
            )
        ),
        mapper = TicketDataMapper(ItineraryMapper(), OfferMapper(), UpsaleMapper()),
        dataProvider = dataProvider as TicketDataProviderV2Impl,
    )

    /**
     * Needs no provider or use cases, only the sign, the search repository and the user
     * identification prefs.
     */
    @Provides
    @TicketAdapterScope
    fun ticketSearchInfoDataSource(
        searchRepository: SearchRepository,
        userIdentificationPrefs: UserIdentificationPrefs,
    ): TicketSearchInfoDataSource =
        TicketSearchInfoDataSourceV2Impl(initialParams.searchSign, searchRepository, userIdentificationPrefs)
}
