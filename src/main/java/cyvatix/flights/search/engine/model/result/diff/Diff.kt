package cyvatix.flights.search.engine.model.result.diff

import cyvatix.flights.search.engine.model.TicketTag
import cyvatix.search.shared.modelids.CarrierIata
import cyvatix.search.shared.modelids.FlightSign
import cyvatix.search.shared.modelids.GateId
import cyvatix.shared.places.CountryCode

/** What a merge changed in a model. */
interface Diff

/** Keys added (or removed) by a merge. */
interface CollectionDiff<T> : List<T>, Diff

/** The diff of each changed element, by the element's key. */
interface TypedCollectionDiff<K, D : Diff?> : Map<K, D>, Diff

/** A flight got technical stops. */
object FlightDiff : Diff

data class TicketDiff(
    val tags: CollectionDiff<TicketTag>?,
    val flights: TypedCollectionDiff<FlightSign, FlightDiff>?,
) : Diff

data class SearchResultDiff(
    val carriers: CollectionDiff<CarrierIata>?,
    val countries: CollectionDiff<CountryCode>?,
    val gates: CollectionDiff<GateId>?,
    val ticketTags: CollectionDiff<TicketTag>?,
    val flights: TypedCollectionDiff<FlightSign, FlightDiff>?,
    val tickets: TypedCollectionDiff<String, TicketDiff>?,
) : Diff
