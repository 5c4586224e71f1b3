/*
 * Dagger component that builds the segment filters presenter. The builder must receive the app
 * component and a FragmentModule before build(). SegmentFiltersModule has no setter, so Dagger
 * creates it itself.
 */
package cyvatix.flights.search.filters.presentation.segment.details

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

@SegmentFiltersScope
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class, SegmentFiltersModule::class])
interface SegmentFiltersComponent {
    fun getPresenter(): SegmentFiltersContract.Presenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder

        fun build(): SegmentFiltersComponent
    }
}
