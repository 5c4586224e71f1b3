/*
 * Dagger component that exposes DocumentDetailsPresenter, built from AppComponent plus a
 * ViewModule; it has no inject method, so callers read the presenter property directly.
 */
package ru.cyvatix.screen.documents.dependencies

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.documents.presenter.DocumentDetailsPresenter

@DocumentsScreenScope
@Component(modules = [ViewModule::class], dependencies = [AppComponent::class])
interface DocumentDetailsComponent {
    val documentDetailsPresenter: DocumentDetailsPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun viewModule(viewModule: ViewModule): Builder
        fun build(): DocumentDetailsComponent
    }
}
