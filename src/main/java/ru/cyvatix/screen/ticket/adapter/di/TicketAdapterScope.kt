package ru.cyvatix.screen.ticket.adapter.di

import javax.inject.Scope

/** The life of one ticket's adapter component (a Dagger component under the app's singleton graph needs its own scope). */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TicketAdapterScope
