/*
 * What the sync component needs from outside: the account API and the favorites storage.
 */
package com.calbelor.core.account.sync.di

import com.calbelor.api.AccountApi
import com.calbelor.core.db.api.storage.FavoritesStorage

interface CoreAccountDataSyncDependencies {

    fun accountApi(): AccountApi

    fun favoritesStorage(): FavoritesStorage
}
