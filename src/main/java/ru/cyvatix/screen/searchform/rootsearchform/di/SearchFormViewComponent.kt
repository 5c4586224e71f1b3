/*
 * Dagger component for the search form screen, scoped to SearchFormViewScope, which takes bindings
 * from AppComponent and ViewModule and exposes the screen's three presenters. The factory binds
 * the given SearchSource as an instance, so anything in this graph can inject it; the pager
 * adapter takes its open-jaw presenter from here.
 */
package ru.cyvatix.screen.searchform.rootsearchform.di

import dagger.BindsInstance
import dagger.Component
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.searchform.openjaw.presenter.OpenJawSearchFormPresenter
import ru.cyvatix.screen.searchform.rootsearchform.presenter.SearchFormViewPresenter
import ru.cyvatix.screen.searchform.simple.presenter.SimpleSearchFormPresenter

@SearchFormViewScope
@Component(modules = [ViewModule::class], dependencies = [AppComponent::class])
interface SearchFormViewComponent {

    fun getSearchFormViewPresenter(): SearchFormViewPresenter

    fun getSimpleSearchFormPresenter(): SimpleSearchFormPresenter

    fun getOpenJawSearchFormPresenter(): OpenJawSearchFormPresenter

    @Component.Factory
    interface Factory {

        fun create(
            appComponent: AppComponent,
            viewModule: ViewModule,
            @BindsInstance searchSource: SearchSource
        ): SearchFormViewComponent
    }
}
