package com.calbelor.core.account.sync.api.synchronizer

import io.reactivex.Completable

/** Brings the favorites stored on the device in line with the account's. */
interface FavoritesSynchronizer {

    fun sync(): Completable
}
