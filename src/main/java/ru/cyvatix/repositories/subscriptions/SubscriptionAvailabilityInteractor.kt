package ru.cyvatix.repositories.subscriptions

import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.utils.AppBuildInfo

 class SubscriptionAvailabilityInteractor(val buildInfo: AppBuildInfo) {

    /**
     * Returns true if subscriptions are enabled by the feature flag and the search params allow them
     */
    fun isSubscriptionAvailable(searchParams: SearchParams): Boolean {
        // Both the build flag and a search type of 0 are required. Any other type disables
        // subscriptions.
        return buildInfo.subscriptionsFeatureEnabled && isSimpleSearch(searchParams)
    }

    fun isSimpleSearch(params: SearchParams): Boolean {
        return params.type == 0
    }
}
