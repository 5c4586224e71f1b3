/*
 * Builds the TicketSearchInfo for the ticket screen from the current search params, the user
 * marker and the latest search data. At construction it subscribes to the search-data stream and
 * pushes each rebuilt value into a relay that replays its latest value. get reads that value, or,
 * when nothing has arrived yet, builds one without id or finish time and stores it.
 */
package ru.cyvatix.screen.ticket.adapter.v1

import cyvatix.flights.search.engine.model.Marker
import cyvatix.flights.search.legacymigrationutils.toV2
import cyvatix.search.shared.modelids.SearchId
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.DateUtils
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.screen.ticket.data.datasource.TicketSearchInfoDataSource
import ru.cyvatix.screen.ticket.params.TicketSearchInfo

internal class TicketSearchInfoDataSourceV1Impl(
    private val searchParamsRepository: SearchParamsRepository,
    private val userIdentificationPrefs: UserIdentificationPrefs,
    private val searchDataRepository: SearchDataRepository,
) : TicketSearchInfoDataSource {

    /**
     * Holds only the most recent value, so a later search-data emission replaces a fallback stored
     * by get.
     */
    private val cache = BehaviorRelay.create<TicketSearchInfo>()

    init {
        searchDataRepository.observeSearchData()
            .map { searchData -> create(searchData.searchId, searchData.searchCompletionTime) }
            .doOnNext(cache::accept)
            .subscribe()
    }

    /**
     * The fallback has null id and finishTimestamp until search data is emitted.
     */
    override fun get(): TicketSearchInfo =
        cache.value ?: create().also(cache::accept)

    @Suppress("MaxLineLength")
    fun create(searchId: String? = null, completionTime: Long? = null): TicketSearchInfo {
        // Params are read on each call, so every rebuilt value reflects the repository at build
        // time.
        val params = searchParamsRepository.get()
        return TicketSearchInfo(
            id = searchId?.let(::SearchId),
            params = params.toV2(),
            finishTimestamp = completionTime?.let(DateUtils::fromTime),
            marker = Marker(userIdentificationPrefs.marker),
            source = params.source,
            host = params.host,
        )
    }
}
