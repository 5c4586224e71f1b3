package ru.cyvatix.core.search.searching

import ru.cyvatix.core.search.`object`.SearchData

/**
 * One step of a v1 search stream with the search data so far. type: 0 the results are ready to
 * display, 1 a chunk of search data arrived, 2 the server granted the search id.
 */
class SearchEvent(val type: Int, val searchData: SearchData)
