package ru.cyvatix.screen.searching

/** A search-tab screen that takes a newly started search itself instead of being replaced by a new searching screen. */
interface OnNewSearchHandler {

    fun onNewSearch()
}
