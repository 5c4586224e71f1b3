/*
 * Answers remote config reads from the in-memory defaults map and never contacts a remote source.
 * Every fetch, activation and initialization call succeeds at once, and params absent from the map
 * fall back to false, zero or an empty string.
 */
package cyvatix.common.remoteconfig.stub

import cyvatix.common.remoteconfig.RemoteConfig
import cyvatix.common.remoteconfig.RemoteConfigParam
import io.reactivex.Completable
import io.reactivex.Single

object StubRemoteConfig : RemoteConfig {

    var defaults: Map<RemoteConfigParam, Any> = emptyMap()

    override fun getBoolean(param: RemoteConfigParam): Boolean =
        defaults[param]?.let { it as Boolean } ?: false

    /**
     * Any Number is accepted, so an Int default of 3 reads back as 3.0. A stored value of a
     * non-numeric type throws ClassCastException.
     */
    override fun getDouble(param: RemoteConfigParam): Double =
        defaults[param]?.let { it as Number }?.toDouble() ?: 0.0

    override fun getLong(param: RemoteConfigParam): Long =
        defaults[param]?.let { it as Number }?.toLong() ?: 0L

    override fun getString(param: RemoteConfigParam): String =
        defaults[param]?.let { it as String } ?: ""

    override fun getAttachment(param: RemoteConfigParam): Map<String, String> = emptyMap()

    override fun fetchString(param: RemoteConfigParam): Single<String> {
        return Single.fromCallable { getString(param) }
    }

    override fun fetchAndActivate(params: Set<RemoteConfigParam>): Single<Boolean> {
        return Single.just(true)
    }

    override fun observeInitialized(): Completable =
        Completable.complete()
}
