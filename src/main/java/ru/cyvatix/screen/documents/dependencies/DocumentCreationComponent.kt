package ru.cyvatix.screen.documents.dependencies

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.documents.presenter.DocumentCreationPresenter
import ru.cyvatix.screen.documents.view.DocumentCreationFragment

/**
 * Set appComponent and fragmentModule before build(); the component exposes the presenter and
 * injects DocumentCreationFragment.
 */
interface DocumentCreationComponent {
    val presenter: DocumentCreationPresenter

    fun inject(fragment: DocumentCreationFragment)

    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder

        fun fragmentModule(fragmentModule: FragmentModule): Builder

        fun build(): DocumentCreationComponent
    }
}
