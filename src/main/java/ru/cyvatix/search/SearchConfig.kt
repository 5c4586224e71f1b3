package ru.cyvatix.search

/**
 * What a v1 search is started with besides its params: the hash of the ticket the user came for
 * (null when none), which gets the Selected badge among the results, and whether the results
 * screen has already opened that ticket once.
 */
data class SearchConfig(val selectedTicketHash: String?) {
    var isSelectedTicketOpenedOnce: Boolean = false
}
