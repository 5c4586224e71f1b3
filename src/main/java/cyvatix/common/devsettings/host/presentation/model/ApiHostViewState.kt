/*
 * What the host selector draws: its title and its rows in display order.
 */
package cyvatix.common.devsettings.host.presentation.model

data class ApiHostViewState(val title: String, val hostItems: List<HostOption>)
