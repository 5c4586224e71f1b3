/*
 * What the profile component needs from the host graph: the Application and BuildInfo.
 */
package com.calbelor.core.profile.di

import android.app.Application
import com.ixdelia.utils.BuildInfo

interface CoreProfileDependencies {

    fun application(): Application

    fun buildInfo(): BuildInfo
}
