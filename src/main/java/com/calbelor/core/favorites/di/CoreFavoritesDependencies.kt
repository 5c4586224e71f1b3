/*
 * Lists what the favorites component takes from its host: the favorites storage and synchronizer,
 * Rx schedulers and the search repository, all handed to FavoritesRepositoryImpl.
 */
package com.calbelor.core.favorites.di

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

interface CoreFavoritesDependencies {

    fun favoritesStorage(): FavoritesStorage

    fun favoritesSynchronizer(): FavoritesSynchronizer

    fun rxSchedulers(): RxSchedulers

    fun searchRepository(): SearchRepository
}
