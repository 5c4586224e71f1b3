/*
 * Stores support appeals and reads back a user's newest one; the Rx results run only when
 * subscribed.
 */
package cyvatix.common.database.feature.profile.findticket

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
interface FindTicketContactSupportHistoryDao {

    @Insert
    fun insert(item: ContactSupportHistory): Completable

    /**
     * Completes empty when the user has no appeal.
     */
    @Query("SELECT * FROM find_ticket_contact_support_history WHERE userId = :userId ORDER BY timestamp DESC LIMIT 1")
    fun selectLast(userId: String): Maybe<ContactSupportHistory>
}
