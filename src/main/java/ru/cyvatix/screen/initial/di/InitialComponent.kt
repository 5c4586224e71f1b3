/*
 * A Dagger component in InitialScope that draws its bindings from AppComponent to inject
 * InitialFragment. Its Factory builds it from an AppComponent.
 */
package ru.cyvatix.screen.initial.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.initial.InitialFragment

@InitialScope
@Component(dependencies = [AppComponent::class])
interface InitialComponent {
    fun inject(target: InitialFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): InitialComponent
    }
}
