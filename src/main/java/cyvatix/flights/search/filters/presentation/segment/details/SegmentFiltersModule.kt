/*
 * Dagger bindings for one leg's filters screen: the presenter contract is bound to
 * SegmentFiltersPresenter, and the interactor is built as SegmentFiltersInteractorV2 over
 * FiltersRepository. View-state bindings come from the included FiltersViewStateModule.
 */
package cyvatix.flights.search.filters.presentation.segment.details

import cyvatix.flights.search.filters.data.FiltersRepository
import cyvatix.flights.search.filters.di.internal.FiltersViewStateModule
import dagger.Module
import dagger.Provides

/** An open-jaw leg's filters screen over the v2 search's filters. */
@Module(includes = [FiltersViewStateModule::class])
internal class SegmentFiltersModule {

    @Provides
    fun presenter(presenter: SegmentFiltersPresenter): SegmentFiltersContract.Presenter = presenter

    @Provides
    fun interactor(filtersRepository: FiltersRepository): SegmentFiltersContract.Interactor = SegmentFiltersInteractorV2(filtersRepository)
}
