/*
 * Contract for turning a launch Intent's URL into a search-params builder, or null.
 */
package ru.cyvatix.launchfeatures.intentparser

import android.content.Intent
import ru.cyvatix.core.search.params.SearchParams

internal interface BaseSearchUrlParser {

    fun parseParams(intent: Intent): SearchParams.Builder?
}
