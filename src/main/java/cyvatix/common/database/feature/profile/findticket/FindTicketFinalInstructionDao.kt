/*
 * Saves and lists find-ticket instructions.
 */
package cyvatix.common.database.feature.profile.findticket

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface FindTicketFinalInstructionDao {

    /**
     * sessionId is the primary key, so inserting for an existing session replaces its earlier
     * instruction instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(instruction: FinalInstruction): Completable

    /**
     * The user's instructions, newest first.
     */
    @Query("SELECT * FROM find_ticket_final_instruction WHERE userId = :userId ORDER BY createdAt DESC")
    fun selectByUserId(userId: String): Single<List<FinalInstruction>>

    /**
     * Returns every user's instructions, in no stated order.
     */
    @Query("SELECT * FROM find_ticket_final_instruction")
    fun selectAll(): Single<List<FinalInstruction>>
}
