/*
 * Builds the app's Room database in the constructor and hands out its DAOs, plus two wrappers
 * built on them, as ready fields. Every field is taken from the same database object, so all of
 * them share one connection setup. Each new manager builds its own database object over the same
 * file name, so two instances would hold separate objects for one file.
 */
package ru.cyvatix.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.cyvatix.db.model.AirlineDbModel
import ru.cyvatix.db.model.AirlinesDatabaseModel
import ru.cyvatix.db.model.FaqQuestionDbModel
import ru.cyvatix.db.model.GatesUsageModel
import ru.cyvatix.db.objects.documents.DocumentDbModel
import ru.cyvatix.db.objects.history.HistoryItemDbModel
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.subscriptions.DirectionSubscriptionsDao
import ru.cyvatix.subscriptions.TicketSubscriptionsDao
import ru.cyvatix.subscriptions.FlexibleSubscriptionsDao
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel

/**
 * The app's own database. Its callers read it on the thread they run on, so queries on the main
 * thread are allowed.
 */
class CyvatixDbManager(context: Context) {

    /**
     * allowMainThreadQueries lifts Room's check that otherwise makes queries on the main thread
     * throw.
     */
    private val database = Room.databaseBuilder(context, CyvatixDatabase::class.java, DATABASE_NAME)
        .allowMainThreadQueries()
        .build()

    /**
     * Airline access goes through this wrapper, which turns a failed write into DatabaseException.
     */
    val airlinesDataModel = AirlinesDatabaseModel(database.airlinesDao())

    val ticketSubscriptionsDao: TicketSubscriptionsDao = database.ticketSubscriptionsDao()

    val directionSubscriptionsDao: DirectionSubscriptionsDao = database.directionSubscriptionsDao()

    val historyDao: HistoryItemDbModel.HistoryDao = database.historyDao()

    /**
     * Wraps the usage DAO with the once-a-day check.
     */
    val gatesUsageModel = GatesUsageModel(database.gatesUsageDao())

    val flexibleSubscriptionsDao: FlexibleSubscriptionsDao = database.flexibleSubscriptionsDao()

    val documentsDao: DocumentDbModel.DocumentsDao = database.documentsDao()

    val faqDao: FaqQuestionDbModel.FaqDao = database.faqDao()

    /**
     * Each listed entity is a table; changing any of them needs a higher version and a migration,
     * or Room fails when opening an existing file. With exportSchema off, no schema file is
     * written.
     */
    @Database(entities = [AirlineDbModel::class, TicketSubscriptionDBData::class, DirectionSubscriptionDBModel::class, HistoryItemDbModel::class, GatesUsageModel.GateUsageDbModel::class, FlexibleSubscriptionDatabaseModel::class, DocumentDbModel::class, FaqQuestionDbModel::class], version = 1, exportSchema = false)
    abstract class CyvatixDatabase : RoomDatabase() {
        abstract fun airlinesDao(): AirlinesDatabaseModel.AirlinesDao

        abstract fun ticketSubscriptionsDao(): TicketSubscriptionsDao

        abstract fun directionSubscriptionsDao(): DirectionSubscriptionsDao

        abstract fun historyDao(): HistoryItemDbModel.HistoryDao

        abstract fun gatesUsageDao(): GatesUsageModel.GatesUsageDao

        abstract fun flexibleSubscriptionsDao(): FlexibleSubscriptionsDao

        abstract fun documentsDao(): DocumentDbModel.DocumentsDao

        abstract fun faqDao(): FaqQuestionDbModel.FaqDao
    }

    private companion object {
        /**
         * Renaming the file makes the app open a new, empty database.
         */
        const val DATABASE_NAME = "cyvatix.db"
    }
}
