package com.calbelor.app

import android.app.Application
import com.ixdelia.utils.BuildInfo

/** The host application and what kind of build it is. */
interface ApplicationApi {

    fun application(): Application

    fun buildInfo(): BuildInfo
}
