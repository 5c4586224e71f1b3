/*
 * Lists what the host app must supply to the SDK graph: the API client, the Application, strings,
 * schedulers and build info.
 */
package com.calbelor.sdk.di

import android.app.Application
import com.calbelor.api.CalbelorApi
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface CalbelorSdkDependencies {

    fun calbelorApi(): CalbelorApi

    fun application(): Application

    fun stringProvider(): StringProvider

    fun rxSchedulers(): RxSchedulers

    fun buildInfo(): BuildInfo
}
