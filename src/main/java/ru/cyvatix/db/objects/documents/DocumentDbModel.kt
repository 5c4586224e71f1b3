package ru.cyvatix.db.objects.documents

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

/**
 * One passenger document kept on the device, owned by the signed-in user [userId] (empty for the
 * documents entered while nobody is signed in). [documentType] is a PersonalInfo.DocumentType name, [sex] a PersonalInfo.Sex name.
 */
@Entity(tableName = "documents")
class DocumentDbModel(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val userId: String,
    val documentType: String,
    val documentNumber: String?,
    val firstName: String?,
    val lastName: String?,
    val birthday: String?,
    val expirationDate: String?,
    val secondName: String?,
    val sex: String,
    val countryName: String?,
    val countryCode: String?,
) {
    @Dao
    abstract class DocumentsDao {
        @Query("SELECT * FROM documents WHERE userId = :userId ORDER BY id")
        abstract fun documents(userId: String): List<DocumentDbModel>

        @Query("SELECT * FROM documents WHERE id = :id")
        abstract fun document(id: Int): DocumentDbModel?

        @Query("DELETE FROM documents WHERE id = :id")
        abstract fun delete(id: Int)

        @Query("DELETE FROM documents WHERE userId = :userId")
        abstract fun deleteAll(userId: String)

        @Insert
        abstract fun insert(documents: List<DocumentDbModel>)

        @Insert
        abstract fun add(document: DocumentDbModel): Long

        @Update
        abstract fun update(document: DocumentDbModel)

        /** The user's documents become [documents]. */
        @Transaction
        open fun replace(userId: String, documents: List<DocumentDbModel>) {
            deleteAll(userId)
            insert(documents)
        }
    }
}
