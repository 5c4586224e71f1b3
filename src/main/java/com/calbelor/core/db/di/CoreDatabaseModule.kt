/*
 * Builds the single Room database and the two storages on it. Each storage gets its own DAO and
 * the schedulers.
 */
package com.calbelor.core.db.di

import android.app.Application
import androidx.room.Room
import com.calbelor.api.AccountApi
import com.calbelor.core.db.CalbelorDatabase
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.db.api.storage.DestinationHistoryStorageImpl
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.db.api.storage.FavoritesStorageImpl
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** The parameters are those DaggerCoreDatabaseComponent passes; the storages take what they use. */
@Module
class CoreDatabaseModule {

    /**
     * Opens the database file named by CalbelorDatabase.NAME in the application's context. As a
     * singleton, it is shared by both storages.
     */
    @Provides
    @Singleton
    fun provideDatabase(application: Application): CalbelorDatabase =
        Room.databaseBuilder(application, CalbelorDatabase::class.java, CalbelorDatabase.NAME).build()

    @Provides
    @Singleton
    fun provideFavoritesStorage(
        accountApi: AccountApi,
        database: CalbelorDatabase,
        profilePreferences: ProfilePreferences,
        rxSchedulers: RxSchedulers,
        searchRepository: SearchRepository,
    ): FavoritesStorage = FavoritesStorageImpl(database.favoriteHotelsDao(), rxSchedulers)

    /**
     * Both storages wrap DAOs of this same database instance.
     */
    @Provides
    @Singleton
    fun provideDestinationHistoryStorage(database: CalbelorDatabase, rxSchedulers: RxSchedulers): DestinationHistoryStorage =
        DestinationHistoryStorageImpl(database.destinationHistoryDao(), rxSchedulers)
}
