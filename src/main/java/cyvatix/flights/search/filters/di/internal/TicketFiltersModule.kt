/*
 * Binds the injected FiltersPresenter to its contract and supplies the apply use case, while view
 * state comes from the included module.
 */
package cyvatix.flights.search.filters.di.internal

import cyvatix.flights.search.filters.domain.ApplyFiltersToResultsUseCase
import cyvatix.flights.search.filters.presentation.FiltersContract
import cyvatix.flights.search.filters.presentation.FiltersPresenter
import dagger.Module
import dagger.Provides

/** The filters screen's presenter over the v2 search's filters. */
@Module(includes = [FiltersViewStateModule::class])
internal class TicketFiltersModule {

    @Provides
    fun presenter(presenter: FiltersPresenter): FiltersContract.Presenter = presenter

    /**
     * Built with no arguments, as a new instance on each injection.
     */
    @Provides
    fun applyFiltersToResultsUseCase(): ApplyFiltersToResultsUseCase = ApplyFiltersToResultsUseCase()
}
