/*
 * Keeps the device's favorites a copy of the account's. Each change goes to the server first, and
 * then the full list is fetched and replaces the stored one.
 */
package com.calbelor.core.account.sync.api.synchronizer

import com.calbelor.api.AccountApi
import com.calbelor.core.db.api.storage.FavoritesStorage
import io.reactivex.Completable
import javax.inject.Inject

/** The account's favorite hotels replace the stored ones. */
internal class FavoritesSynchronizerImpl @Inject constructor(
    private val accountApi: AccountApi,
    private val favoritesStorage: FavoritesStorage,
) : FavoritesSynchronizer {

    override fun sync(): Completable =
        accountApi.favoriteHotels().flatMapCompletable { favoritesStorage.replaceAll(it.hotels) }

    /**
     * ignoreElement drops the create response, so the sync starts only after the server accepts
     * the change, and an error skips the sync.
     */
    override fun add(hotelId: Int): Completable = accountApi.favoriteHotelsCreate(hotelId).ignoreElement().andThen(sync())

    override fun remove(hotelId: Int): Completable = accountApi.favoriteHotelsDelete(hotelId).ignoreElement().andThen(sync())
}
