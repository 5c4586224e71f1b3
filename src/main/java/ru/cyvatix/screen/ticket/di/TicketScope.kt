package ru.cyvatix.screen.ticket.di

import javax.inject.Scope

/** The life of one ticket screen's component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TicketScope
