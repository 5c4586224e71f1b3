package ru.cyvatix.screen.initial.di

import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.initial.InitialFragment

/**
 * Injects InitialFragment. The Factory builds it from AppComponent.
 */
interface InitialComponent {
    fun inject(target: InitialFragment)

    interface Factory {
        fun create(appComponent: AppComponent): InitialComponent
    }
}
