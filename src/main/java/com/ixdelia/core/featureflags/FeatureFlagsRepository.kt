package com.ixdelia.core.featureflags

/** The host's feature flags, which the hotels graph carries to its components. */
interface FeatureFlagsRepository {

    fun isEnabled(flag: FeatureFlag): Boolean
}
