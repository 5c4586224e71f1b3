package ru.cyvatix.search.searchsource

import ru.cyvatix.constants.SearchSource

/** Where the last search was started from; null before the first. */
class SearchSourceStore {

    @Volatile
    var lastSearchSource: SearchSource? = null
}
