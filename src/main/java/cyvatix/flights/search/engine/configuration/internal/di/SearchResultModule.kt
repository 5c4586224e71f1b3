/*
 * Provides the result-side objects, each once per SearchResultScope component. They are the shared
 * raw-result data source and its repository, a filtered repository on a data source of its own,
 * the last started search sign, and the two copy use cases. Copying a search result goes through
 * the same ticket copier.
 */
package cyvatix.flights.search.engine.configuration.internal.di

import cyvatix.flights.search.engine.data.datasource.SearchResultDataSource
import cyvatix.flights.search.engine.data.internal.datasource.SearchResultDataSourceImpl
import cyvatix.flights.search.engine.data.internal.repository.FilteredSearchResultRepositoryImpl
import cyvatix.flights.search.engine.data.internal.repository.LastStartedSearchSignRepositoryImpl
import cyvatix.flights.search.engine.data.internal.repository.SearchResultRepositoryImpl
import cyvatix.flights.search.engine.processing.model.CopySearchResultUseCaseImpl
import cyvatix.flights.search.engine.processing.model.CopyTicketUseCaseImpl
import cyvatix.flights.search.engine.processing.proposalselector.CheapestProposalSelector
import cyvatix.flights.search.engine.repository.FilteredSearchResultRepository
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchResultRepository
import cyvatix.flights.search.engine.usecase.model.CopySearchResultUseCase
import cyvatix.flights.search.engine.usecase.model.CopyTicketUseCase
import dagger.Module
import dagger.Provides

/** The raw results are shared with every SearchRepository; the filtered ones are kept apart. */
@Module
internal object SearchResultModule {

    /**
     * The single data source of this scope; both the raw results repository here and
     * SearchServiceModule's search repository take it.
     */
    @Provides
    @SearchResultScope
    fun provideSearchResultDataSource(): SearchResultDataSource = SearchResultDataSourceImpl()

    @Provides
    @SearchResultScope
    fun provideSearchResultRepository(dataSource: SearchResultDataSource): SearchResultRepository =
        SearchResultRepositoryImpl(dataSource)

    /**
     * Builds a fresh SearchResultDataSourceImpl instead of injecting the scoped one, so the
     * filtered results are stored apart from the raw ones.
     */
    @Provides
    @SearchResultScope
    fun provideFilteredSearchResultRepository(): FilteredSearchResultRepository =
        FilteredSearchResultRepositoryImpl(SearchResultDataSourceImpl())

    @Provides
    @SearchResultScope
    fun provideLastStartedSearchSignRepository(): LastStartedSearchSignRepository = LastStartedSearchSignRepositoryImpl()

    /**
     * Ticket copies use CheapestProposalSelector, and provideCopySearchResultUseCase receives this
     * same scoped instance.
     */
    @Provides
    @SearchResultScope
    fun provideCopyTicketUseCase(): CopyTicketUseCase = CopyTicketUseCaseImpl(CheapestProposalSelector())

    @Provides
    @SearchResultScope
    fun provideCopySearchResultUseCase(copyTicket: CopyTicketUseCase): CopySearchResultUseCase =
        CopySearchResultUseCaseImpl(copyTicket)
}
