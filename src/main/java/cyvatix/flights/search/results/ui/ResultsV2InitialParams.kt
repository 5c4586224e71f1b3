package cyvatix.flights.search.results.ui

import cyvatix.flights.search.engine.model.SearchSign

/** What the v2 results screen opens with: the search whose results it shows. */
data class ResultsV2InitialParams(val searchSign: SearchSign)
