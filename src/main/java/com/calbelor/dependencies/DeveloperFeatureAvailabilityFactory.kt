package com.calbelor.dependencies

import com.calbelor.core.developer.feature.DeveloperFeatureAvailability

/** The developer settings feature the graph hands to the developer component. */
internal object DeveloperFeatureAvailabilityFactory {

    fun create(): DeveloperFeatureAvailability = DeveloperFeatureAvailability()
}
