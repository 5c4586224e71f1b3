package cyvatix.flights.search.results.baseitem

/** A row of the flight results list: a ticket, a tip, a placeholder, the direct-flights block… */
interface ResultItem
