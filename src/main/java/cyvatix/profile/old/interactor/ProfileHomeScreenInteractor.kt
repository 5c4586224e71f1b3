/*
 * Supplies data for the profile home screen from profile storage, settings, the documents
 * repository and shared preferences. loadLastDocuments is the main path: it loads the logged-in
 * user's documents, or documents without a user id otherwise, and caches the result in
 * lastDocuments. For a logged-in user with no documents it adds a placeholder FAKE_DOCUMENT while
 * a preference flag allows it. removeFakeDocument clears that flag, so later loads stop adding the
 * placeholder.
 */
package cyvatix.profile.old.interactor

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor

class ProfileHomeScreenInteractor(
    private val documentsRepository: DocumentsRepository,
    private val profileStorage: ProfileStorage,
    private val settingsRepository: SettingsRepository,
    private val commonDocumentsInteractor: CommonDocumentsInteractor,
    private val preferences: SharedPreferences
) {

    private companion object {
        private const val PREF_SHOW_FAKE_DOCUMENT = "show_fake_document"
    }

    /**
     * Stays empty until a load succeeds; a failed load leaves the previous value in place.
     */
    var lastDocuments: List<PersonalInfo> = emptyList()
        private set

    fun isUserAuthorized(): Boolean = profileStorage.isLoggedIn

    fun isOldUser(): Boolean = profileStorage.isOldUser

    fun getProfile(): Profile = profileStorage.profile

    fun getSocialNetwork(): String = profileStorage.socialNetwork

    fun isContactInfoFilled(): Boolean {
        return !settingsRepository.email.isNullOrEmpty()
            && !settingsRepository.phoneNumber.isNullOrEmpty()
    }

    fun loadLastDocuments(): Single<List<PersonalInfo>> {
        return if (profileStorage.isLoggedIn) {
            documentsRepository
                .loadDocuments(profileStorage.userId)
                .map { documents -> documents.toMutableList().createFakeDocumentIfNeeded() }
        } else {
            documentsRepository.loadDocuments()
        }
            .map { documents -> documents.toList() }
            .doOnSuccess { lastDocuments = it }
    }

    fun updateDocuments(): Completable {
        return commonDocumentsInteractor.syncDocumentsWithServer()
    }

    fun removeDocument(id: Int): Single<PersonalInfo> {
        return commonDocumentsInteractor.removeDocument(id)
    }

    fun removeFakeDocument() = preferences.edit().putBoolean(PREF_SHOW_FAKE_DOCUMENT, false).apply()

    private fun MutableList<PersonalInfo>.createFakeDocumentIfNeeded(): MutableList<PersonalInfo> = apply {
        // Defaults to true, so the placeholder appears until removeFakeDocument has been called.
        val shouldShow = preferences.getBoolean(PREF_SHOW_FAKE_DOCUMENT, true)
        if (isEmpty() && shouldShow) {
            val document = createFakeDocumentItem()
            add(document)
        }
    }

    private fun createFakeDocumentItem(): PersonalInfo = PersonalInfo().also {
        // Example: "Jane Doe" gives "Jane" and "Doe"; "Jane" alone gives an empty last name; a
        // null name gives two empty strings; words after the second are dropped.
        val (firstName, lastName) = getProfile().name?.split(" ").let { names ->
            names?.getOrNull(0).orEmpty() to names?.getOrNull(1).orEmpty()
        }
        it.firstName = firstName
        it.lastName = lastName
        it.documentType = PersonalInfo.DocumentType.FAKE_DOCUMENT
    }
}
