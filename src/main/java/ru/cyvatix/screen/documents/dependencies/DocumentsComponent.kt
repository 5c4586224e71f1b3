/*
 * Dagger component that exposes DocumentsPresenter under the property name passengersPresenter,
 * built from AppComponent and a ViewModule; appComponent must be set before build(), since a
 * component dependency has no default.
 */
package ru.cyvatix.screen.documents.dependencies

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.documents.presenter.DocumentsPresenter

@DocumentsScreenScope
@Component(modules = [ViewModule::class], dependencies = [AppComponent::class])
interface DocumentsComponent {
    val passengersPresenter: DocumentsPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun viewModule(viewModule: ViewModule): Builder
        fun build(): DocumentsComponent
    }
}
