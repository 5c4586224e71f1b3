package com.calbelor.app

import android.app.Application
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo

/** The host application, what kind of build it is, and its remote config. */
interface ApplicationApi {

    fun application(): Application

    fun buildInfo(): BuildInfo

    fun remoteConfigRepository(): HlRemoteConfigRepository

    /** The host's permission asker; the host must have given one. */
    fun mrButler(): MrButler
}
