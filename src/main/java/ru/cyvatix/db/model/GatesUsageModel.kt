package ru.cyvatix.db.model

import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import cyvatix.search.shared.modelids.GateId
import org.threeten.bp.LocalDate

/** The day each gate (agency) was last opened to buy, to tell a gate's first use of the day. */
class GatesUsageModel(private val dao: GatesUsageDao) {

    /** True if [gateId] was not used yet today; the gate counts as used today from now on. */
    fun isGateUsedFirstTimeToday(gateId: GateId): Boolean {
        val today = LocalDate.now().toString()
        val firstTime = dao.lastUsedDay(gateId.origin) != today
        if (firstTime) dao.save(GateUsageDbModel(gateId.origin, today))
        return firstTime
    }

    @Entity(tableName = "gates_usage")
    data class GateUsageDbModel(
        @PrimaryKey @ColumnInfo(name = "gate_id") val gateId: String,
        @ColumnInfo(name = "last_used_day") val lastUsedDay: String,
    )

    @Dao
    interface GatesUsageDao {
        @Query("SELECT last_used_day FROM gates_usage WHERE gate_id = :gateId")
        fun lastUsedDay(gateId: String): String?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun save(usage: GateUsageDbModel)
    }
}
