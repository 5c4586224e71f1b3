package ru.cyvatix.search

import com.ixdelia.utils.BuildInfo
import ru.cyvatix.di.AppComponent

/**
 * Whether searches run on the v2 engine (cyvatix.flights.search.engine, on the app's graph) rather
 * than the v1 SearchManager. The SDK build carries only the v2 engine; the other builds search
 * through SearchManager and its realtime test. Read anew on each use.
 */
val isSearchV2Enabled: Boolean
    get() = AppComponent.get().appBuildInfo().appType == BuildInfo.AppType.SDK
