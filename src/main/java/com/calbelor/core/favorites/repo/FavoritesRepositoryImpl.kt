/*
 * Mirrors the stored favorites as a set of hotel ids in a BehaviorSubject, which isFavorite and
 * the size stream read. The set follows whatever the storage emits. add and remove only call the
 * synchronizer on the io scheduler and return its Completable.
 */
package com.calbelor.core.favorites.repo

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import timber.log.Timber

/**
 * The stored favorites' hotel ids, kept in memory so isFavorite answers at once. On creation the
 * account's favorites are synchronized into the storage.
 */
class FavoritesRepositoryImpl @Inject constructor(
    favoritesStorage: FavoritesStorage,
    private val favoritesSynchronizer: FavoritesSynchronizer,
    private val rxSchedulers: RxSchedulers,
    searchRepository: SearchRepository,
) : FavoritesRepository {

    /**
     * Starts as an empty set, so before the storage's first emission isFavorite answers false and
     * the size stream emits 0.
     */
    private val favoriteIds = BehaviorSubject.createDefault(emptySet<Int>())

    init {
        favoritesStorage.favorites()
            .map { hotels -> hotels.mapTo(HashSet()) { it.hotelId } }
            .subscribe(favoriteIds::onNext, Timber::w)
        // The sync's completion is ignored and its errors are only logged, so a failed sync leaves
        // the stored favorites as they were.
        favoritesSynchronizer.sync()
            .subscribeOn(rxSchedulers.io())
            .subscribe({}, Timber::w)
    }

    override fun isFavorite(hotelId: Int): Boolean = hotelId in favoriteIds.value.orEmpty()

    override fun observeSizeChanges(): Observable<Int> = favoriteIds.map { it.size }.distinctUntilChanged()

    override fun add(hotelId: Int): Completable = favoritesSynchronizer.add(hotelId).subscribeOn(rxSchedulers.io())

    override fun remove(hotelId: Int): Completable = favoritesSynchronizer.remove(hotelId).subscribeOn(rxSchedulers.io())
}
