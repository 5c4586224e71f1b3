package ru.cyvatix.dependencies

import android.app.Application
import cyvatix.common.preferences.AppPreferences
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository

/**
 * What the app's graph hands to screens and parsers that are not injected themselves.
 */
interface CyvatixDependencies {

    fun application(): Application

    fun appPreferences(): AppPreferences

    fun blockingPlacesRepository(): BlockingPlacesRepository

    companion object {
        /** The app's graph, made at the app's start. */
        @JvmStatic
        fun get(): CyvatixDependencies = AppComponent.get()
    }
}
