package ru.cyvatix.db.model

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

/** A stored FAQ question with its category, for one language; positions keep the service's order. */
@Entity(tableName = "faq_questions", primaryKeys = ["locale", "categoryId", "questionId"])
data class FaqQuestionDbModel(
    val locale: String,
    val categoryId: String,
    val categoryTitle: String,
    val categoryPosition: Int,
    val questionId: String,
    val question: String,
    val answer: String,
    val questionPosition: Int,
) {

    @Dao
    abstract class FaqDao {

        @Query("SELECT * FROM faq_questions WHERE locale = :locale ORDER BY categoryPosition, questionPosition")
        abstract fun getAll(locale: String): List<FaqQuestionDbModel>

        /** Puts [questions] in place of everything stored for [locale]. */
        @Transaction
        open fun replace(locale: String, questions: List<FaqQuestionDbModel>) {
            delete(locale)
            insertAll(questions)
        }

        @Query("DELETE FROM faq_questions WHERE locale = :locale")
        abstract fun delete(locale: String)

        @Insert
        abstract fun insertAll(questions: List<FaqQuestionDbModel>)
    }
}
