package cyvatix.flights.search.filters.presentation.segment.details

import javax.inject.Scope

/** The life of one open-jaw leg's filters screen (its component depends on the app's scoped graph). */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SegmentFiltersScope
