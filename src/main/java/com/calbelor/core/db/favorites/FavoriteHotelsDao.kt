/*
 * Reads the favorite hotels table and replaces its contents.
 */
package com.calbelor.core.db.favorites

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class FavoriteHotelsDao {

    @Query("SELECT * FROM favorite_hotels")
    abstract fun all(): List<FavoriteHotelEntity>

    @Insert
    abstract fun insert(hotels: List<FavoriteHotelEntity>)

    @Query("DELETE FROM favorite_hotels")
    abstract fun deleteAll()

    /**
     * The transaction makes the delete and the insert one step, so a failed insert rolls the old
     * rows back.
     */
    @Transaction
    open fun replaceAll(hotels: List<FavoriteHotelEntity>) {
        deleteAll()
        insert(hotels)
    }
}
