package ru.cyvatix.repositories.subscriptions

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.countries.CountryRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage

/**
 * The passenger documents shared by the profile and the booking forms: a signed-in user's documents
 * are kept on the account service and copied to the device. (The components hand it the countries
 * and the preferences too.)
 */
class CommonDocumentsInteractor @Inject constructor(
    private val countryRepository: CountryRepository,
    private val documentsRepository: DocumentsRepository,
    private val profileStorage: ProfileStorage,
    private val profileRepository: ProfileRepository,
    private val preferences: SharedPreferences,
) {

    /** The signed-in user's documents on the device become the service's; nothing while nobody is signed in. */
    fun syncDocumentsWithServer(): Completable {
        if (!profileStorage.isLoggedIn) return Completable.complete()
        val userId = profileStorage.userId
        return profileRepository.loadDocuments(userId)
            .flatMapCompletable { documents -> documentsRepository.saveDocuments(userId, documents) }
    }

    /** The documents of the signed-in user, or those entered while nobody is signed in. */
    fun loadDocuments(): Single<List<PersonalInfo>> = documentsRepository.loadDocuments(profileStorage.userId)

    /** Adds the document on the device and, for a signed-in user, on the service; gives it with its id. */
    fun addDocument(document: PersonalInfo): Single<PersonalInfo> =
        documentsRepository.addDocument(profileStorage.userId, document).flatMap { added -> pushToAccount().toSingleDefault(added) }

    /** Saves the edited [document] (kept under its id) on the device and, for a signed-in user, on the service. */
    fun updateDocument(document: PersonalInfo): Single<PersonalInfo> =
        documentsRepository.updateDocument(profileStorage.userId, document).flatMap { updated -> pushToAccount().toSingleDefault(updated) }

    /** Removes the document from the device and, for a signed-in user, from the service; gives the removed one. */
    fun removeDocument(id: Int): Single<PersonalInfo> =
        documentsRepository.removeDocument(id).flatMap { removed -> pushToAccount().toSingleDefault(removed) }

    /** The service's documents of the signed-in user become those on the device. */
    private fun pushToAccount(): Completable {
        if (!profileStorage.isLoggedIn) return Completable.complete()
        val userId = profileStorage.userId
        return documentsRepository.loadDocuments(userId)
            .flatMapCompletable { documents -> profileRepository.saveDocuments(userId, documents) }
    }
}
