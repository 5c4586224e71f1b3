/*
 * Provides the filters screens' view-state factory as the v2 implementation behind the
 * FiltersViewStateFactory type. It builds that factory over the last started search's params and
 * result, the sorting choice, the previous-filters store and remote config.
 */
package cyvatix.flights.search.filters.di.internal

import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.filters.data.PreviousFiltersStateRepositoryImpl
import cyvatix.flights.search.filters.presentation.FiltersViewStateFactory
import cyvatix.flights.search.sorttickets.data.SortingTypeRepository
import dagger.Module
import dagger.Provides
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.remoteconfig.Firebase
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV2Impl
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

/** The rows of the filters screens (the main one and an open-jaw leg's), as the v2 factory builds them. */
@Module
internal class FiltersViewStateModule {

    @Provides
    fun viewStateFactory(
        deviceDataProvider: DeviceDataProvider,
        appBuildInfo: AppBuildInfo,
        searchRepository: SearchRepository,
        lastStartedSearchSignRepository: LastStartedSearchSignRepository,
        getSearchResult: GetSearchResultUseCase,
        sortingTypeRepository: SortingTypeRepository,
        previousFiltersStateRepository: PreviousFiltersStateRepositoryImpl,
        @Firebase remoteConfigRepository: AsRemoteConfigRepository,
    ): FiltersViewStateFactory =
        cyvatix.flights.search.filters.presentation.v2.FiltersViewStateFactory(
            deviceDataProvider,
            appBuildInfo,
            SearchParamsRepositoryV2Impl(searchRepository, lastStartedSearchSignRepository),
            lastStartedSearchSignRepository,
            getSearchResult,
            sortingTypeRepository,
            previousFiltersStateRepository,
            remoteConfigRepository,
        )
}
