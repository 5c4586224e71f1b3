/*
 * Collects the parameters of AsRemoteConfigParam and HlRemoteConfigParam and asks one or two
 * RemoteConfig backends to fetch and activate them. Results are only logged, and nothing is held
 * that could cancel the work.
 */
package ru.cyvatix.remoteconfig

import android.annotation.SuppressLint

import cyvatix.common.remoteconfig.RemoteConfig
import cyvatix.common.remoteconfig.RemoteConfigParam

import com.calbelor.core.remoteconfig.HlRemoteConfigParam
import com.ixdelia.utils.BuildInfo

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.core.remoteconfig.AsRemoteConfigParam
import ru.cyvatix.core.remoteconfig.Firebase
import ru.cyvatix.utils.AppBuildInfo

import timber.log.Timber

class RemoteConfigInitializer(
    private val buildInfo: AppBuildInfo,
    @Firebase
    private val remoteConfig: RemoteConfig,
    private val flagrRemoteConfig: RemoteConfig
) {
    /**
     * Firebase always gets the params of both enums; flagr config is fetched only for CYVATIX
     * and IXDELIA builds.
     */
    fun init() {
        // A set, so any parameter listed by both enums is requested once.
        val params = mutableSetOf<RemoteConfigParam>().apply {
            addAll(AsRemoteConfigParam.values())
            addAll(HlRemoteConfigParam.values())
        }
        init(remoteConfig, params)

        // Builds of other app types never fetch from flagrRemoteConfig.
        if (buildInfo.appType == BuildInfo.AppType.CYVATIX || buildInfo.appType == BuildInfo.AppType.IXDELIA) {
            val flagrParams = mutableSetOf<RemoteConfigParam>().apply {
                addAll(AsRemoteConfigParam.values())
                addAll(HlRemoteConfigParam.values())
            }
            init(flagrRemoteConfig, flagrParams)
        }
    }

    /**
     * The returned Disposable is dropped on purpose, and this annotation silences the lint warning
     * about that.
     */
    @SuppressLint("CheckResult")
    fun init(remoteConfig: RemoteConfig, params: Set<RemoteConfigParam>) {
        // toSet copies the params, so later changes to a mutable set passed in do not reach the
        // fetch. subscribeOn moves the subscription to the io scheduler, and init returns without
        // waiting for it.
        remoteConfig.fetchAndActivate(params.toSet())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable, "RemoteConfigInitializer->init: fetch and activate failed for ${remoteConfig::class}")
                },
                onSuccess = {
                    Timber.d("RemoteConfigInitializer->init: fetch and activate success for ${remoteConfig::class}")
                }
            )
    }
}
