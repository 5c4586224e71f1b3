package cyvatix.common.remoteconfig

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Values the app reads from a remote source, each with a default until fetched values are active.
 */
interface RemoteConfig {

    fun fetchAndActivate(params: Set<RemoteConfigParam>): Single<Boolean>

    fun observeInitialized(): Completable

    fun getBoolean(param: RemoteConfigParam): Boolean

    fun getDouble(param: RemoteConfigParam): Double

    fun getLong(param: RemoteConfigParam): Long

    fun getString(param: RemoteConfigParam): String

    fun getAttachment(param: RemoteConfigParam): Map<String, String>

    fun fetchString(param: RemoteConfigParam): Single<String>
}
