package com.calbelor.core.db.api.storage

import com.calbelor.api.model.FavoriteHotel
import io.reactivex.Completable
import io.reactivex.Observable

/** The favorite hotels kept on the device. */
interface FavoritesStorage {

    /** The stored favorites now and again after each change. */
    fun favorites(): Observable<List<FavoriteHotel>>

    fun replaceAll(hotels: List<FavoriteHotel>): Completable
}
