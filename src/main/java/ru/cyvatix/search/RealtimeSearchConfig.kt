package ru.cyvatix.search

import ru.cyvatix.abtests.SearchResultsType
import ru.cyvatix.di.AppComponent

/** Whether this app type takes part in the realtime-results test at all (the SDK build doesn't). */
fun isRealtimeSearchAvailable(): Boolean =
    AppComponent.get().appBuildInfo().appType in SearchResultsType.supportedAppTypes

/** Whether v1 results show as they arrive: the realtime-results test is in its REALTIME state. */
fun isRealtimeSearchEnabled(): Boolean =
    !isSearchV2Enabled && isRealtimeSearchAvailable() &&
        AppComponent.get().abTestRepository().getTestState(SearchResultsType) == SearchResultsType.SearchResultsTypeState.REALTIME
