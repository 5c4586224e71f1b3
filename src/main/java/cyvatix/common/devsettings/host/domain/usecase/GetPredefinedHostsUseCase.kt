/*
 * Returns the repository's list of known hosts for the service, read afresh on each call rather
 * than observed.
 */
package cyvatix.common.devsettings.host.domain.usecase

import cyvatix.common.devsettings.host.domain.HostRepository
import cyvatix.common.devsettings.host.domain.model.Host
import javax.inject.Inject

class GetPredefinedHostsUseCase @Inject constructor(
    private val repository: HostRepository,
) {
    operator fun invoke(): List<Host> = repository.getPredefinedHosts()
}
