/*
 * Declares the explore navigation calls an implementation must provide. Omitted arguments default
 * to false for both flags and to a null intent for openDeeplink.
 */
package ru.cyvatix.ui.launch

import android.content.Intent
import ru.cyvatix.core.search.params.SearchParams

interface AbstractExploreRouter {
    fun isExploreFirstTab(): Boolean
    fun openWeekends(fullSearch: Boolean = false)
    fun openVsePoka(clearTripClass: Boolean = false)
    fun openDirection(searchParams: SearchParams)
    fun openMulticity()
    fun openAnywhere(origin: String?, dates: String?, destination: String?)
    fun openDeeplink(intent: Intent? = null)
}
