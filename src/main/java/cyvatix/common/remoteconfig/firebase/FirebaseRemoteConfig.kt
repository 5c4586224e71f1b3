/*
 * Adapts the Firebase Remote Config singleton to the app's RemoteConfig interface.
 * fetchAndActivate registers each param's default, then fetches and activates, and on success
 * signals a relay that observeInitialized waits on. Typed getters read current values by key,
 * while attachments and single-value fetches throw.
 */
package cyvatix.common.remoteconfig.firebase

import cyvatix.common.remoteconfig.RemoteConfig
import cyvatix.common.remoteconfig.RemoteConfigParam
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.toCompletable
import com.ixdelia.utils.kotlin.toSingle
import io.reactivex.Completable
import io.reactivex.Single

object FirebaseRemoteConfig : RemoteConfig {

	private val firebaseRemoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig =
		com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()

	/**
	 * Replays its latest value, so observers subscribing after the first successful activation
	 * complete at once.
	 */
	private val activationStream: BehaviorRelay<Unit> = BehaviorRelay.create()

	fun setDeveloperModeEnabled(enabled: Boolean) {
		firebaseRemoteConfig.setConfigSettings(
			FirebaseRemoteConfigSettings.Builder()
				.setDeveloperModeEnabled(enabled)
				.build()
		)
	}

	override fun fetchAndActivate(params: Set<RemoteConfigParam>): Single<Boolean> {
		// Defaults are set first so getters fall back to them for keys absent remotely; a failure
		// in either step errors the Single and leaves the relay unsignalled.
		return firebaseRemoteConfig.setDefaultsAsync(params.associate { param -> param.key to param.defaultValue })
			.toCompletable()
			.andThen(firebaseRemoteConfig.fetchAndActivate().toSingle())
			.doOnSuccess { activationStream.accept(Unit) }
	}

	override fun observeInitialized(): Completable {
		return activationStream
			.firstElement()
			.ignoreElement()
	}

	override fun getBoolean(param: RemoteConfigParam): Boolean =
		firebaseRemoteConfig.getBoolean(param.key)

	override fun getDouble(param: RemoteConfigParam): Double =
		firebaseRemoteConfig.getDouble(param.key)

	override fun getLong(param: RemoteConfigParam): Long =
		firebaseRemoteConfig.getLong(param.key)

	override fun getString(param: RemoteConfigParam): String =
		firebaseRemoteConfig.getString(param.key)

	override fun getAttachment(param: RemoteConfigParam): Map<String, String> {
		throw UnsupportedOperationException("Firebase doesn't support attachment")
	}

	override fun fetchString(param: RemoteConfigParam): Single<String> {
		throw UnsupportedOperationException("Firebase doesn't support fetching single values")
	}
}
