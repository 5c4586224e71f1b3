package com.calbelor.core.favorites.repo

import io.reactivex.Observable

/** The user's favorite hotels. */
interface FavoritesRepository {

    fun isFavorite(hotelId: Int): Boolean

    /** The number of favorites now and after each change. */
    fun observeSizeChanges(): Observable<Int>
}
