/*
 * Dagger component that supplies DocumentCreationPresenter and injects DocumentCreationFragment,
 * taking shared bindings from AppComponent and fragment-level ones from FragmentModule; objects
 * scoped with DocumentsScreenScope are created once per built component.
 */
package ru.cyvatix.screen.documents.dependencies

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.documents.presenter.DocumentCreationPresenter
import ru.cyvatix.screen.documents.view.DocumentCreationFragment

@DocumentsScreenScope
@Component(modules = [FragmentModule::class], dependencies = [AppComponent::class])
interface DocumentCreationComponent {
    val presenter: DocumentCreationPresenter

    fun inject(fragment: DocumentCreationFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder

        fun fragmentModule(fragmentModule: FragmentModule): Builder

        fun build(): DocumentCreationComponent
    }
}
