package com.calbelor.core.favorites.repo

import io.reactivex.Completable
import io.reactivex.Observable

/** The user's favorite hotels. */
interface FavoritesRepository {

    fun isFavorite(hotelId: Int): Boolean

    /** The number of favorites now and after each change. */
    fun observeSizeChanges(): Observable<Int>

    /** Keeps the hotel among the account's favorites. */
    fun add(hotelId: Int): Completable

    /** Drops the hotel from the account's favorites. */
    fun remove(hotelId: Int): Completable
}
