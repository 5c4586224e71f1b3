/*
 * Wraps the airline DAO: reads pass straight through to it, while writes go through write, which
 * rethrows Android's SQLException as DatabaseException.
 */
package ru.cyvatix.db.model

import android.database.SQLException
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cyvatix.common.database.exceptions.DatabaseException

/** The airline table: read on the calling thread; a failed write throws DatabaseException. */
class AirlinesDatabaseModel(private val dao: AirlinesDao) {

    val all: List<AirlineDbModel>
        get() = dao.all()

    fun get(iata: String): AirlineDbModel? = dao.get(iata)

    /** Removes every airline. */
    fun flush() = write { dao.deleteAll() }

    fun addAll(airlines: List<AirlineDbModel>) = write { dao.insertAll(airlines) }

    /**
     * Only SQLException is wrapped; any other exception passes through unchanged.
     */
    private fun write(block: () -> Unit) {
        try {
            block()
        } catch (e: SQLException) {
            throw DatabaseException(e)
        }
    }

    @Dao
    interface AirlinesDao {
        @Query("SELECT * FROM airlines")
        fun all(): List<AirlineDbModel>

        /**
         * Null when no row has that code.
         */
        @Query("SELECT * FROM airlines WHERE code = :iata")
        fun get(iata: String): AirlineDbModel?

        @Query("DELETE FROM airlines")
        fun deleteAll()

        /**
         * REPLACE makes an airline whose code is already stored overwrite that row instead of
         * failing.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insertAll(airlines: List<AirlineDbModel>)
    }
}
