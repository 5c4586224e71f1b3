/*
 * Every lookup fetches the full seller list from the service again and filters it in memory;
 * nothing is cached between calls.
 */
package cyvatix.profile.findticket.data.repository

import cyvatix.profile.findticket.data.mapper.GatesInfoMapper
import cyvatix.profile.findticket.data.service.PartnersInfoService
import cyvatix.profile.findticket.domain.model.GateInfoItem
import cyvatix.profile.findticket.domain.repository.GatesRepository
import io.reactivex.Single

/**
 * The sellers from the partners-info service. A query matches a seller whose name or an alias
 * contains it, ignoring case.
 */
class GatesRepositoryImpl(private val partnersInfoService: PartnersInfoService) : GatesRepository {

    override fun getGates(): Single<List<GateInfoItem>> =
        partnersInfoService.getPartnersInfo().map(GatesInfoMapper::GateInfoItems)

    /**
     * Keeps the service's order; for example, the query "bc" matches a seller named "ABCD", or a
     * seller with the alias "xbc".
     */
    override fun findGatesByQuery(query: String): Single<List<GateInfoItem>> =
        getGates().map { gates ->
            gates.filter { gate ->
                gate.name.contains(query, ignoreCase = true) || gate.aliases.any { it.contains(query, ignoreCase = true) }
            }
        }

    /**
     * Fails with NoSuchElementException when no seller has the id, and returns the first one if
     * several do.
     */
    override fun findGateById(id: Long): Single<GateInfoItem> =
        getGates().map { gates -> gates.first { it.id == id } }
}
