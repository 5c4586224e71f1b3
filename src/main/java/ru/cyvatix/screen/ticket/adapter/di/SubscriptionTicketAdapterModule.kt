/*
 * Supplies the ticket screen's data graph for a subscribed ticket. The subscription id is exposed
 * as a plain String binding that feeds both the data provider and the search-info source. The data
 * provider is built once and shared, so the v1 data source and its itinerary mapper read the same
 * instance. Scoped bindings are created once per component, so every consumer in one component
 * sees a single provider, data source and search-info source.
 */
package ru.cyvatix.screen.ticket.adapter.di

import cyvatix.flights.search.gatesdowngrade.v2.mapper.DowngradeOptionsMapper
import dagger.Module
import dagger.Provides
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository
import ru.cyvatix.repositories.results.directtickets.DirectTicketsRepositoryImpl
import ru.cyvatix.repositories.results.directtickets.GetDirectTicketsScheduleStateUseCase
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository
import ru.cyvatix.screen.ticket.adapter.v1.SubscriptionSearchInfoDataSource
import ru.cyvatix.screen.ticket.adapter.v1.TicketDataMapper
import ru.cyvatix.screen.ticket.adapter.v1.TicketDataSourceV1Impl
import ru.cyvatix.screen.ticket.adapter.v1.baggage.BaggageMapper
import ru.cyvatix.screen.ticket.adapter.v1.baggage.TicketBaggageMapper
import ru.cyvatix.screen.ticket.adapter.v1.directsschedule.GetDirectsScheduleUseCase
import ru.cyvatix.screen.ticket.adapter.v1.directsschedule.TicketScheduleInteractor
import ru.cyvatix.screen.ticket.adapter.v1.downgrade.GetOfferSelectionRuleUseCase
import ru.cyvatix.screen.ticket.adapter.v1.itinerary.data.mapper.TicketItineraryMapper
import ru.cyvatix.screen.ticket.adapter.v1.mapper.SearchParamsMapper
import ru.cyvatix.screen.ticket.adapter.v1.offer.TicketOfferMapper
import ru.cyvatix.screen.ticket.adapter.v1.places.AirportsExtractor
import ru.cyvatix.screen.ticket.adapter.v1.upsale.TicketUpsaleRepository
import ru.cyvatix.screen.ticket.data.dataprovider.SubscriptionTicketDataProvider
import ru.cyvatix.screen.ticket.data.dataprovider.TicketDataProvider
import ru.cyvatix.screen.ticket.data.datasource.TicketDataSource
import ru.cyvatix.screen.ticket.data.datasource.TicketSearchInfoDataSource
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

/** The subscribed ticket's variant of the adapter module: the stored ticket of [subscriptionId], through the v1 data source. */
@Module
class SubscriptionTicketAdapterModule(initialParams: TicketInitialParams, subscriptionId: String) {

    /**
     * Held so that provideSubscriptionId can expose it after construction.
     */
    private val subscriptionId = subscriptionId

    /**
     * Unqualified String binding: any String parameter in this component's graph receives the
     * subscription id, including those of the two providers below.
     */
    @Provides
    fun provideSubscriptionId(): String = subscriptionId

    /**
     * Hands the database handler, the blocking-places and airline repositories from AppComponent,
     * and the subscription id to SubscriptionTicketDataProvider.
     */
    @Provides
    @TicketAdapterScope
    fun ticketDataProvider(
        subscriptionsDBHandler: SubscriptionsDBHandler,
        blockingPlacesRepository: BlockingPlacesRepository,
        airlinesInfoRepository: AirlinesInfoRepository,
        subscriptionId: String,
    ): TicketDataProvider = SubscriptionTicketDataProvider(subscriptionsDBHandler, blockingPlacesRepository, airlinesInfoRepository, subscriptionId)

    /**
     * Assembles the v1 data source by hand. Only the provider and three repositories come from
     * Dagger; every mapper and use case is constructed inline, so changing one means editing this
     * method. The same dataProvider goes both to the data source and to TicketItineraryMapper.
     */
    @Provides
    @TicketAdapterScope
    fun ticketDataSource(
        dataProvider: TicketDataProvider,
        remoteConfigRepository: AsRemoteConfigRepository,
        searchDataRepository: SearchDataRepository,
        abTestRepository: AbTestRepository,
    ): TicketDataSource = TicketDataSourceV1Impl(
        dataProvider,
        TicketDataMapper(
            TicketItineraryMapper(dataProvider),
            TicketOfferMapper(TicketBaggageMapper(BaggageMapper())),
            AirportsExtractor(),
        ),
        SearchParamsMapper(),
        TicketUpsaleRepository(),
        GetOfferSelectionRuleUseCase(remoteConfigRepository, DowngradeOptionsMapper()),
        GetDirectsScheduleUseCase(
            TicketScheduleInteractor(DirectTicketsRepositoryImpl(searchDataRepository)),
            GetDirectTicketsScheduleStateUseCase(abTestRepository)
        ),
    )

    /**
     * The search-info source reads the subscription from the database in its constructor, so this
     * provider throws if no ticket is stored for subscriptionId.
     */
    @Provides
    @TicketAdapterScope
    fun ticketSearchInfoDataSource(
        userIdentificationPrefs: UserIdentificationPrefs,
        subscriptionsDBHandler: SubscriptionsDBHandler,
        subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
        subscriptionId: String,
    ): TicketSearchInfoDataSource =
        SubscriptionSearchInfoDataSource(userIdentificationPrefs, subscriptionsDBHandler, subscriptionsUpdateRepository, subscriptionId)
}
