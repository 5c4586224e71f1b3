package ru.cyvatix.repositories.documents

import io.reactivex.Completable
import io.reactivex.Single
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.db.objects.documents.DocumentDbModel

/**
 * The passenger documents kept in the app's database: a signed-in user's under their user id, the
 * ones entered while nobody is signed in under the empty id.
 */
class DocumentsRepository(cyvatixDbManager: CyvatixDbManager) {

    private val dao = cyvatixDbManager.documentsDao

    fun loadDocuments(userId: String = ""): Single<List<PersonalInfo>> =
        Single.fromCallable { dao.documents(userId).map { it.toPersonalInfo() } }

    /** Replaces the user's documents with [documents] (their ids are given anew). */
    fun saveDocuments(userId: String, documents: List<PersonalInfo>): Completable =
        Completable.fromAction { dao.replace(userId, documents.map { it.toDbModel(userId) }) }

    /** Adds [document] to the user's documents and gives it with its new id. */
    fun addDocument(userId: String, document: PersonalInfo): Single<PersonalInfo> = Single.fromCallable {
        val id = dao.add(document.toDbModel(userId))
        checkNotNull(dao.document(id.toInt())).toPersonalInfo()
    }

    /** The saved document with [document]'s id becomes [document]; gives it as saved. */
    fun updateDocument(userId: String, document: PersonalInfo): Single<PersonalInfo> = Single.fromCallable {
        dao.update(document.toDbModel(userId, document.id))
        checkNotNull(dao.document(document.id)).toPersonalInfo()
    }

    /** Removes the document with [id] and gives it; fails when there is none. */
    fun removeDocument(id: Int): Single<PersonalInfo> = Single.fromCallable {
        val document = checkNotNull(dao.document(id)) { "No document $id" }
        dao.delete(id)
        document.toPersonalInfo()
    }

    private fun DocumentDbModel.toPersonalInfo() = PersonalInfo().also {
        it.id = id
        it.documentType = PersonalInfo.DocumentType.valueOf(documentType)
        it.documentNumber = documentNumber
        it.firstName = firstName
        it.lastName = lastName
        it.birthday = birthday
        it.expirationDate = expirationDate
        it.secondName = secondName
        it.sex = PersonalInfo.Sex.valueOf(sex)
        it.countryName = countryName
        it.countryCode = countryCode
    }

    private fun PersonalInfo.toDbModel(userId: String, id: Int = 0) =
        DocumentDbModel(
            id, userId, documentType.name, documentNumber, firstName, lastName, birthday, expirationDate, secondName, sex.name, countryName, countryCode,
        )
}
