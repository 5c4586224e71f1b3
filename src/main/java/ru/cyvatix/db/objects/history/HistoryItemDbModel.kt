package ru.cyvatix.db.objects.history

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/**
 * One finished search of the search history: its params by [searchHash] (a repeated search replaces its older record),
 * its route, passengers and class, the cheapest price found (unified) and when it finished.
 */
@Entity(tableName = "search_history")
class HistoryItemDbModel(
    @PrimaryKey val searchHash: String,
    val route: String,
    val dates: String,
    val adults: Int,
    val children: Int,
    val infants: Int,
    val tripClass: String,
    val minPrice: Long,
    val searchTime: Long,
) {
    @Dao
    interface HistoryDao {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insert(item: HistoryItemDbModel): Long

        @Query("SELECT * FROM search_history ORDER BY searchTime DESC")
        fun getAll(): List<HistoryItemDbModel>

        @Query("DELETE FROM search_history")
        fun deleteAll()
    }
}
