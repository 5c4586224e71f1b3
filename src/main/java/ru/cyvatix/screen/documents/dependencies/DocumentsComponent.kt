package ru.cyvatix.screen.documents.dependencies

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.documents.presenter.DocumentsPresenter

/**
 * Same builder shape as DocumentDetailsComponent: AppComponent plus ViewModule, exposing one
 * presenter.
 */
interface DocumentsComponent {
    val passengersPresenter: DocumentsPresenter

    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun viewModule(viewModule: ViewModule): Builder
        fun build(): DocumentsComponent
    }
}
