package cyvatix.flights.search.filters.presentation.segment.details

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

interface SegmentFiltersComponent {
    fun getPresenter(): SegmentFiltersContract.Presenter

    /**
     * The fragment sets both appComponent and fragmentModule before calling build().
     */
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder

        fun build(): SegmentFiltersComponent
    }
}
