package cyvatix.profile.findticket.di

import javax.inject.Scope

/** One instance per opened find-ticket guide (FindTicketComponent). */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FindTicketScope
