/*
 * Reads the newest history rows and writes new picks.
 */
package com.calbelor.core.db.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class DestinationHistoryDao {

    @Query("SELECT * FROM destination_history ORDER BY pickedAt DESC LIMIT :limit")
    abstract fun latest(limit: Int): List<DestinationHistoryEntity>

    /**
     * REPLACE on the key lets a repeat pick overwrite its old row instead of failing on the
     * primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(destination: DestinationHistoryEntity)
}
