/*
 * Declares an A/B test for Cyvatix and IxdeLia builds with two search result states, REALTIME and
 * WAITING, where WAITING is the default.
 */
package ru.cyvatix.abtests

import cyvatix.common.statistics.api.StatisticsProperty

import com.ixdelia.utils.BuildInfo

object SearchResultsType : AbTest<SearchResultsType.SearchResultsTypeState>(
    name = "avs-exp-searchType",
    propertyName = StatisticsProperty.SearchResultsType,
    AbTest.StartEvent.ExistentEvent,
    states = setOf(SearchResultsTypeState.WAITING, SearchResultsTypeState.REALTIME),
    defaultState = SearchResultsTypeState.WAITING,
    supportedAppTypes = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA),
) {
    /**
     * Each state's stateName is the string it carries into the test.
     */
    enum class SearchResultsTypeState(override val stateName: String) : AbState {
        REALTIME("realtime"),
        WAITING("waiting")
    }
}
