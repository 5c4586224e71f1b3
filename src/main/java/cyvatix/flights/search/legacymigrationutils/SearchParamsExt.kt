/*
 * Converts search parameters, segments, passengers, trip classes and location types in both
 * directions between the ru.cyvatix.core model, which the toV1 functions produce, and the
 * cyvatix.flights.search.shared model, which the toV2 functions produce. On the core side, trip
 * classes travel as one-letter codes, location types as the integers 1 and 2, and dates as ISO
 * strings. An unknown code throws IllegalStateException through error.
 */
package cyvatix.flights.search.legacymigrationutils

import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.model.request.Source
import cyvatix.flights.search.shared.searchparams.SearchParams
import cyvatix.flights.search.shared.searchparams.Segment
import cyvatix.flights.search.shared.searchparams.TripClass
import cyvatix.shared.places.LocationIata
import cyvatix.shared.places.LocationType
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.core.search.params.Passengers

public fun ru.cyvatix.core.search.params.SearchParams.toV2(): SearchParams {
    return SearchParams(
        segments = segments.map { it.toV2() },
        passengers = passengers.toV2(),
        tripClass = tripClass.toV2(),
    )
}

public fun SearchStartParams.toV1(config: SearchConfig): ru.cyvatix.core.search.params.SearchParams {
    return searchParams.toV1(config, source)
}

public fun SearchParams.toV1(
    config: SearchConfig,
    source: Source
): ru.cyvatix.core.search.params.SearchParams {
    // The core builder also takes a currency and a source that the shared SearchParams lacks, so
    // they come from config and Source.origin; toV2 does not carry them back.
    return ru.cyvatix.core.search.params.SearchParams.Builder()
        .segments(segments.map { it.toV1() })
        .tripClass(tripClass.toV1())
        .currency(config.currency)
        .passengers(passengers.toV1())
        .source(source.origin)
        .build()
}

/**
 * LocalDate.parse expects yyyy-MM-dd, which matches the ISO_DATE output of Segment.toV1, and
 * throws DateTimeParseException for any other form.
 */
public fun ru.cyvatix.core.search.params.Segment.toV2(): Segment {
    return Segment(
        date = LocalDate.parse(date),
        origin = LocationIata(origin),
        originType = originType.toLocationType(),
        destination = LocationIata(destination),
        destinationType = destinationType.toLocationType()
    )
}

public fun Passengers.toV2(): cyvatix.flights.search.shared.searchparams.Passengers {
    return cyvatix.flights.search.shared.searchparams.Passengers(adults, children, infants)
}

/**
 * Matching is exact, so "Y" becomes ECONOMY but a lowercase "y" or an empty string throws.
 */
public fun String.toV2(): TripClass =
    when (this) {
        "Y" -> TripClass.ECONOMY
        "C" -> TripClass.BUSINESS
        "W" -> TripClass.PREMIUM_ECONOMY
        else -> error("Unknown trip class $this")
    }

public fun Int.toLocationType(): LocationType =
    when (this) {
        1 -> LocationType.CITY
        2 -> LocationType.AIRPORT
        else -> error("Unknown location type $this")
    }

/**
 * Reverses String.toV2; because the when has no else branch, a new TripClass value will not
 * compile until it is given a code here.
 */
public fun TripClass.toV1(): String =
    when (this) {
        TripClass.ECONOMY -> "Y"
        TripClass.BUSINESS -> "C"
        TripClass.PREMIUM_ECONOMY -> "W"
    }

public fun Segment.toV1(): ru.cyvatix.core.search.params.Segment {
    // Inside apply, bare origin and the other names resolve to the new core Segment, so this@toV1
    // is needed to read the source segment's values.
    return ru.cyvatix.core.search.params.Segment().apply {
        origin = this@toV1.origin.code
        originType = this@toV1.originType.toV1()
        destination = this@toV1.destination.code
        destinationType = this@toV1.destinationType.toV1()
        date = this@toV1.date.format(DateTimeFormatter.ISO_DATE)
    }
}

public fun cyvatix.flights.search.shared.searchparams.Passengers.toV1(): Passengers {
    return Passengers(adults, children, infants)
}

/**
 * Reverses Int.toLocationType: CITY becomes 1 and AIRPORT becomes 2.
 */
public fun LocationType.toV1(): Int {
    return when (this) {
        LocationType.CITY -> 1
        LocationType.AIRPORT -> 2
    }
}
