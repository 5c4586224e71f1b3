/*
 * Exposes the favorites synchronizer to the other hotels modules.
 */
package com.calbelor.core.account.sync.api

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer

interface CoreAccountDataSyncApi {

    fun favoritesSynchronizer(): FavoritesSynchronizer
}
