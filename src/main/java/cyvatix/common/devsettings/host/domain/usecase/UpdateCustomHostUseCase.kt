/*
 * Saves an edited custom host and also makes it the active host, but only when the caller flags it
 * as selected.
 */
package cyvatix.common.devsettings.host.domain.usecase

import cyvatix.common.devsettings.host.domain.HostRepository
import cyvatix.common.devsettings.host.domain.model.Host
import javax.inject.Inject

class UpdateCustomHostUseCase @Inject constructor(
    private val repository: HostRepository,
) {
    operator fun invoke(newHost: Host, isSelected: Boolean) {
        repository.updateCustomHost(newHost)
        // Selection runs after the update, so it refers to the newly stored value.
        if (isSelected) repository.selectHost(newHost)
    }
}
