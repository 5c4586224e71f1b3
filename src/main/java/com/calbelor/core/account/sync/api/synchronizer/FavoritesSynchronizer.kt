package com.calbelor.core.account.sync.api.synchronizer

import io.reactivex.Completable

/** Brings the favorites stored on the device in line with the account's. */
interface FavoritesSynchronizer {

    fun sync(): Completable

    /** Adds the hotel to the account's favorites, then syncs. */
    fun add(hotelId: Int): Completable

    /** Drops the hotel from the account's favorites, then syncs. */
    fun remove(hotelId: Int): Completable
}
