/*
 * Gives a remote config value's key and the default it has before fetched values apply.
 */
package cyvatix.common.remoteconfig

interface RemoteConfigParam {
    val key: String
    val defaultValue: Any
}
