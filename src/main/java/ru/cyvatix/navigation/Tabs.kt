package ru.cyvatix.navigation

import cyvatix.common.navigation.Tab
import cyvatix.common.navigation.TabRootFragment

/** The Flights tab: search form, searching and results. */
val searchTab = Tab(TabRootFragment::class.java.name, "search_tab")

val hotelsTab = Tab(TabRootFragment::class.java.name, "hotels_tab")

val appInfoTab = Tab(TabRootFragment::class.java.name, "appinfo_tab")
