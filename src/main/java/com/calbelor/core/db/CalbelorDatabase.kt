package com.calbelor.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.calbelor.core.db.favorites.FavoriteHotelEntity
import com.calbelor.core.db.favorites.FavoriteHotelsDao
import com.calbelor.core.db.history.DestinationHistoryDao
import com.calbelor.core.db.history.DestinationHistoryEntity

/** The hotels module's own database: the favorite hotels kept on the device and the destinations picked before. */
@Database(entities = [FavoriteHotelEntity::class, DestinationHistoryEntity::class], version = 1, exportSchema = false)
abstract class CalbelorDatabase : RoomDatabase() {

    abstract fun favoriteHotelsDao(): FavoriteHotelsDao

    abstract fun destinationHistoryDao(): DestinationHistoryDao

    companion object {
        const val NAME = "calbelor.db"
    }
}
