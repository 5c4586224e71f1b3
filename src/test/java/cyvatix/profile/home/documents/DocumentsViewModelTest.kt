/*
 * Seeds a stub account with two documents through ProfileRepository, then runs DocumentsViewModel
 * over a CommonDocumentsInteractor that uses that same repository. It checks the listed documents,
 * and that deleting one updates both the view state and the account on the server. Schedulers are
 * trampolined so loading and deleting finish before each assertion.
 */
package cyvatix.profile.home.documents

import com.landafen.stubserver.StubServer
import cyvatix.profile.ProfileFeatureComponent
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.api.profile.ProfileServiceFactory
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor

@RunWith(RobolectricTestRunner::class)
class DocumentsViewModelTest {

    /**
     * Started for each test instance and stopped in tearDown.
     */
    private val server = StubServer().start()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        server.stop()
    }

    /**
     * Builds a document with fixed names, so entries differ only in type and number.
     */
    private fun document(type: PersonalInfo.DocumentType, number: String) = PersonalInfo().apply {
        documentType = type
        documentNumber = number
        firstName = "Alex"
        lastName = "Morgan"
    }

    @Test
    fun `the block lists the account's documents, and a deleted one leaves the device and the account`() {
        val deps = ProfileFeatureComponent.get()
        // This repository talks to the stub. The interactor and the final check both use it, so
        // they see the same account.
        val profileRepository = ProfileRepository(ProfileServiceFactory.getService(OkHttpClient(), server.url))
        // The documents are saved before the profile, so they already exist on account "42" when
        // the view model loads.
        profileRepository.saveDocuments("42", listOf(document(PersonalInfo.DocumentType.PASSPORT, "4510 123456"), document(PersonalInfo.DocumentType.BIRTH_CERTIFICATE, "II-AB 123"))).blockingAwait()
        // Signs in as user "42", the account the documents were saved under.
        deps.profileStorage.saveProfile(Profile("42", name = "Alex Morgan"), "vk")
        val documentsInteractor = CommonDocumentsInteractor(deps.countryRepository, deps.documentsRepository, deps.profileStorage, profileRepository, deps.sharedPreferences)
        val viewModel = DocumentsViewModel(DocumentsRouter(deps.appRouter, deps.navControllerHolder), documentsInteractor, DocumentsStatisticsInteractor(deps.asAppStatistics))

        viewModel.loadDocuments()
        // value!! fails the test if loading produced no state.
        val shown = viewModel.viewState.value!!
        // Documents are listed in the order they were saved.
        assertEquals(listOf("4510 123456", "II-AB 123"), shown.map { it.number })

        // Deletes the first shown document, the passport.
        viewModel.onAction(DeleteDocumentClicked(shown.first()))
        assertEquals(listOf("II-AB 123"), viewModel.viewState.value!!.map { it.number })
        // Reading the account back from the stub shows the delete reached the server, not only the
        // local list.
        assertEquals(listOf("II-AB 123"), profileRepository.loadDocuments("42").blockingGet().map { it.documentNumber })
    }
}
