/*
 * Serves the stored favorites as a stream that reads the table again whenever replaceAll finishes.
 */
package com.calbelor.core.db.api.storage

import com.calbelor.api.model.FavoriteHotel
import com.calbelor.core.db.favorites.FavoriteHotelEntity
import com.calbelor.core.db.favorites.FavoriteHotelsDao
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Favorites in the database table, read and written on the io scheduler. */
internal class FavoritesStorageImpl(
    private val dao: FavoriteHotelsDao,
    private val rxSchedulers: RxSchedulers,
) : FavoritesStorage {

    /**
     * Starts with a value, so a new subscriber reads the table at once, and each later emission
     * triggers a fresh read.
     */
    private val changes = BehaviorSubject.createDefault(Unit)

    override fun favorites(): Observable<List<FavoriteHotel>> =
        changes.observeOn(rxSchedulers.io()).map { dao.all().map(FavoriteHotelEntity::toFavoriteHotel) }

    /**
     * The change is signalled only after the write completes, so a failed replace does not make
     * subscribers read again.
     */
    override fun replaceAll(hotels: List<FavoriteHotel>): Completable =
        Completable.fromAction { dao.replaceAll(hotels.map(::FavoriteHotelEntity)) }
            .subscribeOn(rxSchedulers.io())
            .doOnComplete { changes.onNext(Unit) }
}
