package ru.cyvatix.navigation

import androidx.core.os.bundleOf
import com.calbelor.ui.screen.searchform.root.RootSearchFormFragment
import cyvatix.common.navigation.Tab
import cyvatix.common.navigation.TabRootFragment
import cyvatix.profile.ProfileHostFragment
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormFragment

/** The Flights tab: search form (its first screen), searching and results. */
val searchTab = Tab(
    TabRootFragment::class.java.name, "search_tab",
    bundleOf(TabRootFragment.ROOT_SCREEN to SearchFormFragment::class.java.name)
)

/** The Hotels tab: the hotels search form (its first screen), then the search's results. */
val hotelsTab = Tab(
    TabRootFragment::class.java.name, "hotels_tab",
    bundleOf(TabRootFragment.ROOT_SCREEN to RootSearchFormFragment::class.java.name)
)

/** The Info tab: the profile (its host, starting at the profile home). */
val appInfoTab = Tab(
    TabRootFragment::class.java.name, "appinfo_tab",
    bundleOf(TabRootFragment.ROOT_SCREEN to ProfileHostFragment::class.java.name)
)

/** Tabs that the code opens or clears but that the app's Config gives no bottom tab. */
object SubscriptionsTab : Tab(TabRootFragment::class.java.name, "subscriptions_tab")

object ExploreTab : Tab(TabRootFragment::class.java.name, "explore_tab")

object ExploreSearchTab : Tab(TabRootFragment::class.java.name, "explore_search_tab")
