package ru.cyvatix.abtests

import com.ixdelia.utils.BuildInfo
import cyvatix.common.remoteconfig.RemoteConfig
import cyvatix.common.remoteconfig.RemoteConfigParam
import io.reactivex.Single

/**
 * Tests whose states [remoteConfig] names, under each test's name. A test this app type takes no part in, and a value
 * that names none of the test's states, give the test's default state.
 */
class RemoteConfigAbTestRepository(
    private val remoteConfig: RemoteConfig,
    private val appType: BuildInfo.AppType,
) : AbTestRepository {

    override fun <S : AbState> getTestState(test: AbTest<S>): S = stateOf(test, remoteConfig.getString(param(test)))

    override fun <S : AbState> fetchTestState(test: AbTest<S>): Single<S> =
        remoteConfig.fetchString(param(test)).map { stateOf(test, it) }

    private fun <S : AbState> stateOf(test: AbTest<S>, name: String): S =
        test.states.takeIf { appType in test.supportedAppTypes }?.find { it.stateName == name } ?: test.defaultState

    private fun param(test: AbTest<*>) = object : RemoteConfigParam {
        override val key = test.name
        override val defaultValue: Any = test.defaultState.stateName
    }
}
