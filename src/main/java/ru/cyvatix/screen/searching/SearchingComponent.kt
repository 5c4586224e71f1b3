/*
 * Declares the Dagger component for the searching screen, assembled from a fragment module, the
 * screen's own dependencies and the app component. Its builder takes those three inputs before
 * build, and the component hands the screen its presenter and a few app-wide objects.
 */
package ru.cyvatix.screen.searching

import com.ixdelia.core.featureflags.FeatureFlagsRepository
import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.repositories.plane.PlaneImageCacher

/**
 * The scope makes scoped bindings single instances for each built component.
 */
@SearchingScope
@Component(modules = [FragmentModule::class], dependencies = [SearchingDependencies::class, AppComponent::class])
interface SearchingComponent {

    val searchingPresenter: SearchingPresenter
    fun appName(): String
    val planeImageCacher: PlaneImageCacher

    @Component.Builder
    interface Builder {

        fun fragmentModule(fragmentModule: FragmentModule): Builder

        fun searchingDependencies(dependencies: SearchingDependencies): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun build(): SearchingComponent
    }

    val featureFlagsRepository: FeatureFlagsRepository
}
