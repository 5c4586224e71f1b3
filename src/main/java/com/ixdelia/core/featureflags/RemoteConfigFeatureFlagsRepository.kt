package com.ixdelia.core.featureflags

import cyvatix.common.remoteconfig.RemoteConfig

/** Feature flags as the host's remote config sets them. */
class RemoteConfigFeatureFlagsRepository(private val remoteConfig: RemoteConfig) : FeatureFlagsRepository {

    override fun isEnabled(flag: FeatureFlag): Boolean = remoteConfig.getBoolean(flag)
}
