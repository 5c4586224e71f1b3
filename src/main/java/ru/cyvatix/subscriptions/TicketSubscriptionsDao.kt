/*
 * Room access to the ticket_subscriptions table: get one ticket by ticketId, every ticket, or
 * those that share a search params hash; insert, update, or delete by ticketId.
 */
package ru.cyvatix.subscriptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData

@Dao
interface TicketSubscriptionsDao {

    @Query("SELECT * FROM ticket_subscriptions WHERE ticketId = :ticketId")
    fun getTicket(ticketId: String): TicketSubscriptionDBData?

    @Query("SELECT * FROM ticket_subscriptions")
    fun getAll(): List<TicketSubscriptionDBData>

    @Query("SELECT * FROM ticket_subscriptions WHERE searchParamsHash = :searchParamsHash")
    fun getTicketsBySearchParamsHash(searchParamsHash: String): List<TicketSubscriptionDBData>

    /**
     * An insert that clashes with an existing row replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(ticket: TicketSubscriptionDBData)

    /**
     * Room matches the row by its primary key; when no row matches, nothing changes.
     */
    @Update
    fun update(ticket: TicketSubscriptionDBData)

    @Query("DELETE FROM ticket_subscriptions WHERE ticketId = :ticketId")
    fun delete(ticketId: String)
}
