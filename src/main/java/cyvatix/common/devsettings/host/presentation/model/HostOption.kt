package cyvatix.common.devsettings.host.presentation.model

/** One row of the host selector: the developer's own host, which can be edited, or a known one. */
sealed class HostOption {

    data class CustomHost(val host: HostModel, val canBeReselected: Boolean) : HostOption()

    data class PredefinedHost(val host: HostModel) : HostOption()
}
