/*
 * Holds the current search's FiltersKit and serves either its metropolis or its airports head
 * filter by a shared flag that starts as metropolis.
 */
package cyvatix.flights.search.filters.data

import com.jakewharton.rxrelay2.BehaviorRelay
import cyvatix.flights.search.filters.data.model.FiltersKit
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FiltersRepositoryImpl @Inject constructor() : FiltersRepository {

    /**
     * Flipping this flag emits nothing by itself, so notifyHeadFilterChanged must follow for
     * observers to switch head filters.
     */
    val isMetropolisAtomic = AtomicBoolean(true)

    private val changes = BehaviorRelay.create<Unit>()

    var filtersKit: FiltersKit? = null
        set(value) {
            field = value
            notifyHeadFilterChanged()
        }

    fun notifyHeadFilterChanged() = changes.accept(Unit)

    override val isMetropolis: Boolean
        get() = isMetropolisAtomic.get()

    private val kit: FiltersKit
        get() = checkNotNull(filtersKit) { "No filters made yet" }

    override fun get(): HeadFilter<*> = if (isMetropolis) kit.metropolisFilters else kit.filters

    /**
     * Nothing is emitted before a kit is set. Each change restarts on the head filter chosen at
     * that moment and re-emits it on each of its own changes.
     */
    override fun observeHeadFilter(): Observable<HeadFilter<*>> = changes
        .filter { filtersKit != null }
        .switchMap { get().let { head -> head.observe().map { head } } }

    override fun getTicketsCount(): Int = if (isMetropolis) kit.metropolisTicketsCount else kit.ticketsCount

    override fun isOneAirportResultsEmpty(): Boolean = kit.isDefault
}
