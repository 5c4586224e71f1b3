package ru.cyvatix.core.remoteconfig

import cyvatix.common.remoteconfig.RemoteConfigParam

/** The flights' remote-config keys, fetched at the app's start beside the hotels' ones; no flight code reads one yet. */
enum class AsRemoteConfigParam(override val key: String, override val defaultValue: Any) : RemoteConfigParam
