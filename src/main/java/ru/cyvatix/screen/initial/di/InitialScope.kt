package ru.cyvatix.screen.initial.di

import javax.inject.Scope

/** The initial screen's component: one per app start, below the app's singleton graph. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class InitialScope
