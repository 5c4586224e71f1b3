/*
 * A provider marked with one of these scopes gives one instance per component carrying that scope.
 */
package cyvatix.flights.search.engine.configuration.internal.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SearchResultScope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SearchServiceScope
