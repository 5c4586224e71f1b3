package ru.cyvatix.screen.documents.dependencies

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.documents.presenter.DocumentDetailsPresenter

/**
 * Takes a ViewModule rather than a FragmentModule, and only exposes the presenter; it injects
 * nothing.
 */
interface DocumentDetailsComponent {
    val documentDetailsPresenter: DocumentDetailsPresenter

    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun viewModule(viewModule: ViewModule): Builder
        fun build(): DocumentDetailsComponent
    }
}
