/*
 * A host paired with whether it is the one in use now.
 */
package cyvatix.common.devsettings.host.presentation.model

import cyvatix.common.devsettings.host.domain.model.Host

data class HostModel(val host: Host, val isSelected: Boolean)
