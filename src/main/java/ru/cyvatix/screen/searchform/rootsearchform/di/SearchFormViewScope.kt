package ru.cyvatix.screen.searchform.rootsearchform.di

import javax.inject.Scope

/** The search form's component: one per form, below the app's singleton graph. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SearchFormViewScope
