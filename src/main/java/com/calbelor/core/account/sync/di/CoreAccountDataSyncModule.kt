/*
 * Binds the synchronizer interface to its injected implementation as a singleton, so every user of
 * the sync component shares one instance.
 */
package com.calbelor.core.account.sync.di

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizerImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal interface CoreAccountDataSyncModule {

    @Binds
    @Singleton
    fun bindFavoritesSynchronizer(impl: FavoritesSynchronizerImpl): FavoritesSynchronizer
}
