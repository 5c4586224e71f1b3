/*
 * Gives host strings their own type, without a runtime wrapper object in most uses.
 */
package cyvatix.common.devsettings.host.domain.model

@JvmInline
value class Host(val value: String)
