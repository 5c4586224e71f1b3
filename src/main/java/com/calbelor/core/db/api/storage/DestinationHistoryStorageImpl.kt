/*
 * Reads the newest destinations from the history table and records new picks, with both running on
 * the io scheduler.
 */
package com.calbelor.core.db.api.storage

import com.calbelor.core.db.history.DestinationHistoryDao
import com.calbelor.core.db.history.DestinationHistoryEntity
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Single

/** The history in the database table, read and written on the io scheduler. */
internal class DestinationHistoryStorageImpl(
    private val dao: DestinationHistoryDao,
    private val rxSchedulers: RxSchedulers,
) : DestinationHistoryStorage {

    override fun history(): Single<List<DestinationData>> =
        Single.fromCallable { dao.latest(HISTORY_SIZE).map(DestinationHistoryEntity::toDestination) }
            .subscribeOn(rxSchedulers.io())

    /**
     * A point of interest or a map point gives no entity, so the add completes without writing
     * anything. A repeat pick replaces its own row with a new pickedAt.
     */
    override fun add(destination: DestinationData): Completable =
        Completable.fromAction { DestinationHistoryEntity.of(destination, System.currentTimeMillis())?.let(dao::insert) }
            .subscribeOn(rxSchedulers.io())

    private companion object {
        // After six picks of different destinations all six rows stay, but history() returns only
        // the newest five.
        const val HISTORY_SIZE = 5
    }
}
