/*
 * Streams the host in use from the repository: the current one on subscription, then each host
 * selected after it.
 */
package cyvatix.common.devsettings.host.domain.usecase

import cyvatix.common.devsettings.host.domain.HostRepository
import cyvatix.common.devsettings.host.domain.model.Host
import io.reactivex.Observable
import javax.inject.Inject

class GetSelectedHostUseCase @Inject constructor(
    private val repository: HostRepository,
) {
    operator fun invoke(): Observable<Host> = repository.observeSelectedHost()
}
