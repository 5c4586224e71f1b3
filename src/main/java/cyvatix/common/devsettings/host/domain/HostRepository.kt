package cyvatix.common.devsettings.host.domain

import cyvatix.common.devsettings.host.domain.model.Host
import io.reactivex.Observable

/** The hosts of one service: the one in use, the developer's own, and the known ones. */
interface HostRepository {

    /** Emits the host in use now and each later one. */
    fun observeSelectedHost(): Observable<Host>

    /** Emits the custom host now (empty until set) and each later one. */
    fun observeCustomHost(): Observable<Host>

    fun getPredefinedHosts(): List<Host>

    fun updateCustomHost(host: Host)

    fun selectHost(host: Host)
}
