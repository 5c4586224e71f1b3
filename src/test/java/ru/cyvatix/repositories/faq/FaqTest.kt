/*
 * Checks the FAQ figures from FaqInteractor, built over FaqRepository with a database manager and
 * a MobileInfoApi whose OkHttp client includes MockHostInterceptor, so FAQ requests go to the host
 * set in MockHostParams. The first test reads from the stub server, then stops it and expects the
 * same figures. The second test uses a MockWebServer with one queued reply to show that a category
 * without questions adds nothing to the count.
 */
package ru.cyvatix.repositories.faq

import com.landafen.stubserver.StubServer
import cyvatix.profile.domain.GetCountOfFAQUseCase
import cyvatix.profile.domain.GetQuickFaqCategoriesUseCase
import cyvatix.profile.old.screen.faq.FaqInteractor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostInterceptor
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.source.DeviceDataProvider

/** The support block's FAQ figures from the mobile-info service (the stand-in), and from the database when it's gone. */
@RunWith(RobolectricTestRunner::class)
class FaqTest {

    private val server = StubServer().start()

    @After
    fun tearDown() {
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    @Test
    fun `the FAQ count sums every category's questions, quick categories are the first three, and both outlive the service`() {
        val stub = server.url.toHttpUrl()
        // Only the FAQ path is routed to the stub; the interceptor in the client below performs
        // the rewrite.
        MockHostParams.hostsMap = mapOf("mobile-info.flights-app.example/v1/faq" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent.get()
        val interactor = FaqInteractor(
            FaqRepository(CyvatixDbManager(app), MobileInfoApi.getService(OkHttpClient.Builder().addInterceptor(MockHostInterceptor()).build())),
            DeviceDataProvider(app),
            component.userIdentificationPrefs(),
        )

        // The count is the sum of every category's questions in the stub's reply.
        assertEquals(5, GetCountOfFAQUseCase(interactor)().blockingGet())
        // Quick category titles are expected in the reply's order.
        assertEquals(listOf("Booking", "Payment", "Baggage"), GetQuickFaqCategoriesUseCase(interactor)().blockingGet().map { it.title })

        // With the server down, the same figures must still come back, from what the repository
        // kept on the first load.
        server.stop()
        assertEquals(5, GetCountOfFAQUseCase(interactor)().blockingGet())
        assertEquals(listOf("booking-where", "booking-change"), interactor.getFaq().blockingGet().first().questions.map { it.id })
    }

    @Test
    fun `a category that comes without its questions counts none`() {
        val service = MockWebServer().apply {
            // The first category lacks the questions key and must count as zero, so the total is
            // the second category's single question.
            enqueue(MockResponse().setBody("""[{"id":"new","title":"New"},{"id":"pay","title":"Payment","questions":[{"id":"q","question":"How?","answer":"By card."}]}]"""))
            start()
        }
        // url("/") supplies MockWebServer's host and port for the host map.
        val host = service.url("/")
        MockHostParams.hostsMap = mapOf("mobile-info.flights-app.example/v1/faq" to "${host.host}:${host.port}")
        MockHostParams.shouldMockHost = true
        val app = RuntimeEnvironment.getApplication()
        val interactor = FaqInteractor(
            FaqRepository(CyvatixDbManager(app), MobileInfoApi.getService(OkHttpClient.Builder().addInterceptor(MockHostInterceptor()).build())),
            DeviceDataProvider(app),
            AppComponent.get().userIdentificationPrefs(),
        )

        assertEquals(1, GetCountOfFAQUseCase(interactor)().blockingGet())
        // Shut down here, since tearDown stops only the stub server.
        service.shutdown()
    }
}
