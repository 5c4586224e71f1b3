/*
 * Chooses where the gate list comes from by query. A non-empty query searches the repository. An
 * empty one gives the initial list: all gates, or an empty list when emptyInitialList is true.
 */
package cyvatix.profile.findticket.domain.usecase

import cyvatix.profile.findticket.domain.model.GateInfoItem
import cyvatix.profile.findticket.domain.repository.GatesRepository
import io.reactivex.Single

class GetGatesInfoUseCase(
    private val gatesRepository: GatesRepository
) {
    operator fun invoke(query: String, emptyInitialList: Boolean): Single<List<GateInfoItem>> =
        if (query.isEmpty()) {
            getInitialList(emptyInitialList)
        } else {
            gatesRepository.findGatesByQuery(query)
        }

    fun getInitialList(emptyInitialList: Boolean): Single<List<GateInfoItem>> =
        if (emptyInitialList) {
            Single.just(emptyList())
        } else {
            gatesRepository.getGates()
        }
}
