/*
 * Chooses which fragment shows the searching step. The order of checks sets precedence: an SDK
 * build always gets the simple screen whatever the flags say. Otherwise the search-v2 flag wins
 * over the realtime flag, and the plain searching screen is the fallback.
 */
package ru.cyvatix.screen.searching

import androidx.fragment.app.Fragment
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.results.ui.ResultsV2Fragment
import cyvatix.flights.search.results.ui.ResultsV2InitialParams
import com.ixdelia.utils.BuildInfo
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.results.factory.createResultsFragment
import ru.cyvatix.search.isRealtimeSearchEnabled
import ru.cyvatix.search.isSearchV2Enabled

@Suppress("EXPERIMENTAL_API_USAGE")
object SearchingFragmentFactory {

    fun createFragment(searchSign: SearchSign? = null): Fragment {
        val appType = AppComponent.get().appBuildInfo().appType
        return when {
            appType == BuildInfo.AppType.SDK -> SimpleSearchingFragment()
            isSearchV2Enabled -> createResultsV2(searchSign)
            isRealtimeSearchEnabled() -> createResultsFragment()
            else -> SearchingFragment()
        }
    }

    private fun createResultsV2(searchSign: SearchSign?): Fragment {
        // With search v2 on, a null searchSign yields no fragment, and error then throws
        // IllegalStateException, so callers must pass one.
        val fragment = searchSign?.let { ResultsV2Fragment.Factory.create(ResultsV2InitialParams(it)) }
        return fragment ?: error("Implement this screen for new search engine")
    }
}
