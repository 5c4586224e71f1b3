package ru.cyvatix.search

/**
 * The running v1 search's record: when it started, how long its results took (ms), when it
 * finished, the tickets found so far with their lowest price, how it failed (search error code,
 * HTTP response code, exception), and whether the metropolis results left nothing in the searched
 * airports (a read-once flag the results screen clears). [reset] clears it all for a new search.
 */
class SearchInfo {

    var startSearchTime: Long = 0L
        private set
    var searchTime: Long = 0L
        private set
    var finishSearchTime: Long = 0L
        private set
    var ticketCount: Int = 0
        private set
    var minPrice: Long = 0L
        private set
    var errorCode: Int? = null
        private set
    var responseCode: Int? = null
        private set
    var exception: Throwable? = null
    var isMetropolyResultsEmpty: Boolean = false

    fun reset() {
        startSearchTime = 0L
        searchTime = 0L
        finishSearchTime = 0L
        ticketCount = 0
        minPrice = 0L
        errorCode = null
        responseCode = null
        exception = null
        isMetropolyResultsEmpty = false
    }

    fun searchStarted() {
        startSearchTime = System.currentTimeMillis()
    }

    /** The time from the start to the results being ready. */
    fun markSearchTime() {
        searchTime = System.currentTimeMillis() - startSearchTime
    }

    fun searchFinished() {
        finishSearchTime = System.currentTimeMillis()
    }

    fun searchError(errorCode: Int, responseCode: Int) {
        this.errorCode = errorCode
        this.responseCode = responseCode
    }

    fun updateTicketCountAndMinPrice(ticketCount: Int, minPrice: Long) {
        this.ticketCount = ticketCount
        this.minPrice = minPrice
    }
}
