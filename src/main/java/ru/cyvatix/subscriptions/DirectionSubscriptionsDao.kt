/*
 * Room data access for the direction_subscriptions table, looked up by directionId or
 * searchParamsHash. Every method is blocking, so calls belong off the main thread, which Room
 * enforces by default.
 */
package ru.cyvatix.subscriptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel

@Dao
interface DirectionSubscriptionsDao {

    @Query("SELECT * FROM direction_subscriptions WHERE directionId = :directionId")
    fun getDirection(directionId: String): DirectionSubscriptionDBModel?

    @Query("SELECT * FROM direction_subscriptions WHERE searchParamsHash = :searchParamsHash LIMIT 1")
    fun getDirectionBySearchParamsHash(searchParamsHash: String): DirectionSubscriptionDBModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(direction: DirectionSubscriptionDBModel)

    @Update
    fun update(direction: DirectionSubscriptionDBModel)

    @Query("SELECT * FROM direction_subscriptions")
    fun getAll(): List<DirectionSubscriptionDBModel>

    @Query("DELETE FROM direction_subscriptions WHERE directionId = :directionId")
    fun delete(directionId: String)
}
