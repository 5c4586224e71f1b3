/*
 * Room access to the flexible_subscriptions table: read every row, write one row by its id, or
 * delete the row with a given id.
 */
package ru.cyvatix.subscriptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel

@Dao
interface FlexibleSubscriptionsDao {

    @Query("SELECT * FROM flexible_subscriptions")
    fun getAll(): List<FlexibleSubscriptionDatabaseModel>

    /**
     * A row with the same id is replaced whole, so this call both adds and updates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createOrUpdate(subscription: FlexibleSubscriptionDatabaseModel)

    @Query("DELETE FROM flexible_subscriptions WHERE id = :id")
    fun remove(id: String)
}
