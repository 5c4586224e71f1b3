/*
 * Drives the passenger form presenter through a recording fake view, with booking data loaded from
 * a local StubServer. Before each test, setUp registers the booking hosts on the server; after
 * each test, tearDown clears the global MockHostParams and stops the server. openForm starts
 * AssistedBookingActivity and polls until its booking params have loaded. It then builds a
 * PassengerFormComponent from that booking component and hand-made dependencies, and attaches a
 * FormView. The tests push Actions into the view's relay and values into the shared selector
 * relays. They then check the bound states, the validation errors, and what was written to the
 * booking params and to the app's documents repository.
 */
package cyvatix.flights.booking.assisted.passengerform

import android.os.Looper
import com.jakewharton.rxrelay2.PublishRelay
import com.landafen.stubserver.StubServer
import cyvatix.common.locale.LocaleRepository
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.assisted.assistedBookingInitParams
import cyvatix.flights.booking.assisted.mockBookingHosts
import cyvatix.flights.booking.assisted.domain.model.BookParams
import cyvatix.flights.booking.assisted.passengerform.PassengerFormMvpView.Action
import cyvatix.flights.booking.assisted.passengerform.documentscanner.PhotoCameraController
import cyvatix.flights.booking.assisted.passengerform.documentscanner.TakePictureResult
import cyvatix.flights.booking.assisted.passengerform.di.DaggerPassengerFormComponent
import cyvatix.flights.booking.assisted.passengerform.di.PassengerFormComponent
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Gender
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Nationality
import cyvatix.flights.booking.assisted.passengerform.selector.genderSelectorResult
import cyvatix.flights.booking.assisted.passengerform.selector.nationalitySelectorResult
import cyvatix.flights.booking.assisted.passengerform.validation.NameError
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidationErrors
import cyvatix.flights.booking.assisted.testAirports
import io.reactivex.Single
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import ru.cyvatix.api.profile.ProfileServiceFactory
import ru.cyvatix.api.regula.RegulaService
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.countries.CountryRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage

/** The passenger form of a booking opened on the stand-in booking server (Moscow to Antalya over Istanbul). */
@RunWith(RobolectricTestRunner::class)
class PassengerFormPresenterTest {

    /**
     * Port 0 lets the system choose a free port. The server starts when the test instance is
     * constructed, and its url is passed to the profile service in openForm.
     */
    private val server = StubServer(port = 0).start()

    /**
     * Keeps every bound state, every validation error batch and the latest first-name error. All
     * other view calls do nothing, so tests can observe only these.
     */
    private class FormView : PassengerFormMvpView {
        val actions: PublishRelay<Action> = PublishRelay.create()
        val states = mutableListOf<PassengerFormMvpView.State>()
        val errors = mutableListOf<PassengerFormValidationErrors>()
        var firstNameError: NameError? = null
        override fun bind(state: PassengerFormMvpView.State) { states += state }
        // hide() exposes the relay as a plain Observable: the presenter can only subscribe, while
        // the test feeds actions through actions.accept.
        override fun observeActions() = actions.hide()
        override fun showValidationErrors(errors: PassengerFormValidationErrors) { this.errors += errors }
        // Holds only the latest value, so a null here means the error was cleared. The second test
        // relies on this.
        override fun showFirstNameError(firstNameError: NameError?) { this.firstNameError = firstNameError }
        override fun showDiscardChangesConfirmationDialog() = Unit
        override fun showFormClearedSnackbar() = Unit
        override fun showDocumentRecognitionProgress() = Unit
        override fun showTakeDocumentPictureError() = Unit
        override fun hideDocumentRecognitionProgress() = Unit
        override fun showDocumentRecognitionError() = Unit
        override fun showLastNameError(lastNameError: NameError?) = Unit
        override fun showSecondNameError(secondNameError: NameError?) = Unit
        override fun showBirthDateError(birthDateError: cyvatix.flights.booking.assisted.passengerform.validation.BirthDateError?) = Unit
        override fun showGenderError(genderError: cyvatix.flights.booking.assisted.passengerform.validation.GenderError?) = Unit
        override fun showDocumentExpirationDateError(documentExpirationDateError: cyvatix.flights.booking.assisted.passengerform.validation.DocumentExpirationDateError?) = Unit
        override fun showDocumentNumberError(documentNumberError: cyvatix.flights.booking.assisted.passengerform.validation.DocumentNumberError?) = Unit
    }

    @Before
    fun setUp() {
        // Runs before each test, so the hosts are registered before openForm builds the activity.
        server.mockBookingHosts()
    }

    @After
    fun tearDown() {
        // MockHostParams is global state that outlives this instance; both fields are reset so a
        // later test does not inherit this server's hosts.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    @Test
    fun `a nationality picked switches to its documents, an empty form is rejected, a filled one is the passenger's and the user's document`() {
        val (booking, view) = openForm()
        // the form starts on the device's region (US)
        assertEquals(Nationality("United States", "US") to DocumentType.NON_RUSSIAN_PASSPORT, view.states.last().model.documentFields.let { it.nationality to it.documentType })

        // The selector result is a shared relay outside the presenter; accepting on it acts like
        // the nationality picker returning a choice.
        nationalitySelectorResult.accept(Nationality("Russia", "RU"))
        // a Russian flying to Turkey travels on the international passport only
        val fields = view.states.last().model.documentFields
        assertEquals(Nationality("Russia", "RU") to DocumentType.RUSSIAN_PASSPORT, fields.nationality to fields.documentType)

        // single() fails unless exactly one error batch was shown for the empty form, and that
        // batch must include a first-name error.
        view.actions.accept(Action.SaveButtonClicked)
        assertNotNull(view.errors.single().firstNameError)

        // The name " Ivan " and the number "75 1234567" carry spaces; the saved document shows
        // them as "Ivan" and "751234567". Checking the save-passenger box is what makes a second
        // copy go to the documents repository.
        listOf(
            Action.FirstNameTextChanged(" Ivan "), Action.LastNameTextChanged("Petrov"), Action.BirthDateTextChanged("15.04.1990"),
            Action.DocumentNumberTextChanged("75 1234567"), Action.DocumentExpirationDateTextChanged("01.01.2030"),
            Action.SavePassengerDataCheckedChanged(true),
        ).forEach(view.actions::accept)
        // Gender arrives through its selector relay, not as a view Action.
        genderSelectorResult.accept(Gender.MALE)
        view.actions.accept(Action.SaveButtonClicked)

        // The !! fails the test if saving did not attach a document to the first passenger.
        val document = booking.bookingParamsRepository.getBookingParams().passengers[0].document!!
        assertEquals(listOf("Ivan", "Petrov", "751234567"), listOf(document.firstName, document.lastName, document.number))
        // "15.04.1990" is read as day.month.year, which gives 1990-04-15.
        assertEquals(BookParams.DocumentType.RUSSIAN_PASSPORT to LocalDate.of(1990, 4, 15), document.type to document.birthDate)
        // The documents repository comes from the app-wide AppComponent. single() requires that
        // exactly one document was stored, and the expiration date is kept as the typed text
        // "01.01.2030".
        val saved = AppComponent.get().documentsRepository().loadDocuments().blockingGet().single()
        assertEquals(listOf("751234567", "RU", "01.01.2030"), listOf(saved.documentNumber, saved.countryCode, saved.expirationDate))
    }

    @Test
    fun `a name left in Cyrillic on a foreign passport shows its error until it is typed again`() {
        val (_, view) = openForm()

        // The form opens on the US region, so the passport is foreign. The Cyrillic name is typed
        // while the field has focus, and the error appears only when focus leaves.
        view.actions.accept(Action.FirstNameFocusChanged(true))
        view.actions.accept(Action.FirstNameTextChanged("Иван"))
        view.actions.accept(Action.FirstNameFocusChanged(false))
        assertNotNull(view.firstNameError)
        // Retyping the name in Latin letters must reset the error to null.
        view.actions.accept(Action.FirstNameTextChanged("Ivan"))
        assertEquals(null, view.firstNameError)
    }

    /** The form of the order's first passenger (an adult), its model loaded. */
    private fun openForm(): Pair<cyvatix.flights.booking.assisted.AssistedBookingComponent, FormView> {
        val intent = AssistedBookingActivity.createIntent(RuntimeEnvironment.getApplication(), assistedBookingInitParams(airports = testAirports))
        // setup() takes the activity through create, start and resume, which starts loading the
        // booking.
        val activity = Robolectric.buildActivity(AssistedBookingActivity::class.java, intent).setup().get()
        val booking = activity.component
        // Booking params load asynchronously, and getBookingParams throws until they are ready.
        // The loop polls for up to 10 s, sleeping 20 ms each time and draining the paused main
        // looper so that posted main-thread work can run.
        val deadline = System.currentTimeMillis() + 10_000
        while (runCatching { booking.bookingParamsRepository.getBookingParams() }.isFailure) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val app = AppComponent.get()
        val application = RuntimeEnvironment.getApplication()
        // A separate preferences file is shared by ProfileStorage and the preferences dependency.
        val preferences = application.getSharedPreferences("passenger_form_test", 0)
        val dependencies = object : PassengerFormComponent.Dependencies {
            override val assistedBookingInitDataRepository = booking.assistedBookingInitDataRepository
            override val bookingParamsRepository = booking.bookingParamsRepository
            override val countryRepository = CountryRepository(application.assets)
            override val localeRepository = LocaleRepository()
            override val profileStorage = ProfileStorage(preferences)
            override val documentsRepository = app.documentsRepository()
            // Profile requests go to the local server started for this instance.
            override val profileRepository = ProfileRepository(ProfileServiceFactory.getService(OkHttpClient(), server.url))
            override val preferences = preferences
            override val appRouter = booking.appRouter
            override val stringsProvider = booking.stringProvider
            override val application = application
            override val regulaService = RegulaService()
            // Taking a picture always fails with "no camera", so document scanning never receives
            // an image.
            override val camera = object : PhotoCameraController {
                override fun takePicture() = Single.just<TakePictureResult>(TakePictureResult.Failure(IllegalStateException("no camera")))
            }
            override val assistedBookingStatistics = booking.assistedBookingStatistics
        }
        val view = FormView()
        DaggerPassengerFormComponent.factory().create(0, dependencies).presenter.attachView(view)
        // Idling the looper lets the presenter's first bind reach FormView before any assertion
        // reads states.
        shadowOf(Looper.getMainLooper()).idle()
        return booking to view
    }
}
