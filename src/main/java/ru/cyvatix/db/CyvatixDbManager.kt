package ru.cyvatix.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.cyvatix.db.model.AirlineDbModel
import ru.cyvatix.db.model.AirlinesDatabaseModel
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.subscriptions.TicketSubscriptionsDao

/**
 * The app's own database. Its callers read it on the thread they run on, so queries on the main
 * thread are allowed.
 */
class CyvatixDbManager(context: Context) {

    private val database = Room.databaseBuilder(context, CyvatixDatabase::class.java, DATABASE_NAME)
        .allowMainThreadQueries()
        .build()

    val airlinesDataModel = AirlinesDatabaseModel(database.airlinesDao())

    val ticketSubscriptionsDao: TicketSubscriptionsDao = database.ticketSubscriptionsDao()

    @Database(entities = [AirlineDbModel::class, TicketSubscriptionDBData::class], version = 1, exportSchema = false)
    abstract class CyvatixDatabase : RoomDatabase() {
        abstract fun airlinesDao(): AirlinesDatabaseModel.AirlinesDao

        abstract fun ticketSubscriptionsDao(): TicketSubscriptionsDao
    }

    private companion object {
        const val DATABASE_NAME = "cyvatix.db"
    }
}
