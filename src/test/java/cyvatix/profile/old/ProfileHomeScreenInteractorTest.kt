/*
 * Runs ProfileHomeScreenInteractor on a Robolectric app, with its storage and its network side
 * both real. Profile storage, app preferences and the documents interactor all share one
 * SharedPreferences file. Account documents go over HTTP to a StubServer. Each test first saves a
 * profile, which decides whose documents the interactor reads. Then it calls loadLastDocuments,
 * updateDocuments or removeDocument and checks the device store and the server.
 */
package cyvatix.profile.old

import android.content.Context
import com.landafen.stubserver.StubServer
import cyvatix.common.locale.LocaleRepository
import cyvatix.common.preferences.AppPreferences
import cyvatix.profile.old.interactor.ProfileHomeScreenInteractor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.api.profile.ProfileServiceFactory
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.countries.CountryRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor

@RunWith(RobolectricTestRunner::class)
class ProfileHomeScreenInteractorTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One preferences file backs ProfileStorage, AppPreferences and CommonDocumentsInteractor, so
     * a profile saved through profileStorage is the one the interactor sees.
     */
    private val preferences = app.getSharedPreferences("profile_home_test", Context.MODE_PRIVATE)
    private val profileStorage = ProfileStorage(preferences)
    private val appPreferences = AppPreferences(preferences)
    /**
     * Taken from the app's DI graph, so the interactor, the documents interactor and the
     * assertions all share this one repository instance.
     */
    private val documentsRepository = AppComponent.get().documentsRepository()
    /**
     * The server starts with the test instance, and stopServer shuts it down after each test.
     */
    private val server = StubServer().start()
    /**
     * Account documents are stored on the StubServer through this repository, which the second
     * test uses to read them back.
     */
    private val profileRepository = ProfileRepository(ProfileServiceFactory.getService(OkHttpClient(), server.url))
    private val interactor = ProfileHomeScreenInteractor(
        documentsRepository,
        profileStorage,
        SettingsRepository(appPreferences, LocaleRepository()),
        CommonDocumentsInteractor(CountryRepository(app.assets), documentsRepository, profileStorage, profileRepository, preferences),
        preferences,
    )

    @After
    fun stopServer() = server.stop()

    /**
     * Builds a passport that differs between calls only by its number.
     */
    private fun passport(number: String) = PersonalInfo().apply {
        documentType = PersonalInfo.DocumentType.PASSPORT
        documentNumber = number
        firstName = "Anna"
        lastName = "Orlova"
    }

    @Test
    fun `a signed-in user without documents gets a placeholder from the profile's name until it is removed`() {
        // These documents are saved under an empty account id, and the signed-out check at the end
        // reads them back.
        documentsRepository.saveDocuments("", listOf(passport("1111"))).blockingAwait()
        profileStorage.saveProfile(Profile("42", isFirstLogin = false, name = "Ivan Petrov Sidorovich"), "VK")

        val placeholder = interactor.loadLastDocuments().blockingGet().single()
        assertEquals(PersonalInfo.DocumentType.FAKE_DOCUMENT, placeholder.documentType)
        // The placeholder splits the three-word profile name: the first word becomes the first
        // name, the second the last name, and the third is dropped.
        assertEquals("Ivan" to "Petrov", placeholder.firstName to placeholder.lastName)
        // The profile was saved with isFirstLogin = false, so the user counts as old.
        assertTrue(interactor.isOldUser())

        // After removal the signed-in user sees nothing, not even the "1111" document saved
        // without an account.
        interactor.removeFakeDocument()
        assertEquals(emptyList<PersonalInfo>(), interactor.loadLastDocuments().blockingGet())

        // signed out: the documents entered without an account, and no placeholder
        profileStorage.saveProfile(Profile(), "")
        assertEquals(listOf("1111"), interactor.loadLastDocuments().blockingGet().map { it.documentNumber })
        assertEquals(listOf("1111"), interactor.lastDocuments.map { it.documentNumber })
    }

    @Test
    fun `the account's documents come to the device, and a removed one leaves the device and the account`() {
        // isFirstLogin = true here, which is why isOldUser is false below.
        profileStorage.saveProfile(Profile("42", isFirstLogin = true), "VK")
        profileRepository.saveDocuments("42", listOf(passport("2222"), passport("3333"))).blockingAwait()

        // Pulls the account's documents from the server into device storage, which must happen
        // before loadLastDocuments can return them.
        interactor.updateDocuments().blockingAwait()
        val documents = interactor.loadLastDocuments().blockingGet()
        assertEquals(listOf("2222", "3333"), documents.map { it.documentNumber })
        assertFalse(interactor.isOldUser())

        // removeDocument returns the document it removed, and both stores are then checked for the
        // one that remains.
        assertEquals("2222", interactor.removeDocument(documents[0].id).blockingGet().documentNumber)
        assertEquals(listOf("3333"), documentsRepository.loadDocuments("42").blockingGet().map { it.documentNumber })
        assertEquals(listOf("3333"), profileRepository.loadDocuments("42").blockingGet().map { it.documentNumber })
    }

    @Test
    fun `contact info is filled only with both the email and the phone number`() {
        // An email alone is not enough; the phone number is also needed.
        appPreferences.contactEmail.set("anna@example.com")
        assertFalse(interactor.isContactInfoFilled())
        appPreferences.contactPhoneNumber.set("+79990000000")
        assertTrue(interactor.isContactInfoFilled())
    }
}
