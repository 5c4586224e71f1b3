package com.calbelor.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.calbelor.core.db.favorites.FavoriteHotelEntity
import com.calbelor.core.db.favorites.FavoriteHotelsDao

/** The hotels module's own database: the favorite hotels kept on the device. */
@Database(entities = [FavoriteHotelEntity::class], version = 1, exportSchema = false)
abstract class CalbelorDatabase : RoomDatabase() {

    abstract fun favoriteHotelsDao(): FavoriteHotelsDao

    companion object {
        const val NAME = "calbelor.db"
    }
}
