package cyvatix.common.devsettings.host.api

import cyvatix.common.devsettings.host.domain.HostRepository

/** What the host selector takes from the app: the hosts of the service it edits. */
interface HostSelectorDependencies {
    fun hostRepository(): HostRepository
}
