/*
 * Tells whether a host is the selected one by comparing the two with ==, without asking the
 * repository.
 */
package cyvatix.common.devsettings.host.domain.usecase

import cyvatix.common.devsettings.host.domain.model.Host
import javax.inject.Inject

class IsHostSelectedUseCase @Inject constructor() {
    operator fun invoke(selectedHost: Host, host: Host): Boolean = selectedHost == host
}
