package ru.cyvatix.screen.searching

import javax.inject.Scope

/** The searching screen's component: one per screen, below the app's singleton graph. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SearchingScope
