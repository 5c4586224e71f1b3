/*
 * Moves the user's passenger documents between the account service and local PersonalInfo objects.
 * Loading maps each API document to a PersonalInfo field by field, and saving maps back the same
 * way. The two enums travel as their constant names, so what saveDocuments sends, loadDocuments
 * can read back.
 */
package ru.cyvatix.repositories.profile

import io.reactivex.Completable
import io.reactivex.Single
import ru.cyvatix.api.profile.ProfileService
import ru.cyvatix.api.profile.entity.DocumentApiModel
import ru.cyvatix.db.objects.PersonalInfo

/** The signed-in user's account on the account service: the passenger documents kept there. */
class ProfileRepository(private val service: ProfileService) {

    /**
     * The mapping runs on success. If valueOf throws on an unknown type or sex string, RxJava
     * delivers it as the Single's error, so the whole list fails.
     */
    fun loadDocuments(userId: String): Single<List<PersonalInfo>> =
        service.getDocuments(userId).map { documents -> documents.map { it.toPersonalInfo() } }

    /**
     * documents.map runs at call time, before the Completable is subscribed. An empty list is sent
     * as an empty list.
     */
    fun saveDocuments(userId: String, documents: List<PersonalInfo>): Completable =
        service.putDocuments(userId, documents.map { it.toApiModel() })

    /**
     * valueOf needs the exact constant name, which matches what toApiModel writes with `.name`.
     */
    private fun DocumentApiModel.toPersonalInfo() = PersonalInfo().also {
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

    /**
     * The arguments are positional, so they must follow the order of DocumentApiModel's
     * constructor parameters.
     */
    private fun PersonalInfo.toApiModel() =
        DocumentApiModel(documentType.name, documentNumber, firstName, lastName, birthday, expirationDate, secondName, sex.name, countryName, countryCode)
}
