package cyvatix.profile.findticket.domain.repository

import cyvatix.profile.findticket.domain.model.GateInfoItem
import io.reactivex.Single

/**
 * Repository handles +gates+ data
 */
interface GatesRepository {

    /**
     * Get gates
     */
    fun getGates(): Single<List<GateInfoItem>>

    /**
     * Find gates matching the query
     */
    fun findGatesByQuery(query: String): Single<List<GateInfoItem>>

    /**
     * @return gate for the given id
     */
    fun findGateById(id: Long): Single<GateInfoItem>
}
