package cyvatix.flights.booking.assisted.ticket.model

/** A row of the itinerary: a segment's header, a flight, or a change of planes between flights. */
sealed class TicketItem
