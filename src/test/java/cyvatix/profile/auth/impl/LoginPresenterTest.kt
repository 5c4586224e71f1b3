/*
 * Drives LoginPresenter through a PublishSubject of view actions, using fakes for its network,
 * interactor, statistics, router and view. Each fake appends a short line to one shared log, so
 * the asserts check both which calls happen and in what order. setUp swaps the io and main
 * schedulers for trampoline so every chain runs synchronously inside onNext, and tearDown resets
 * them. Creating the presenter already logs the open, short-list and title-tint lines, which is
 * why the second test clears the log right after.
 */
package cyvatix.profile.auth.impl

import android.app.Activity
import android.content.Intent
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import com.ixdelia.utils.BuildInfo
import com.squareup.otto.Subscribe
import cyvatix.profile.auth.api.LoginInteractor
import cyvatix.profile.auth.api.LoginProcessFinishedEvent
import cyvatix.profile.auth.api.LoginStatsInteractor
import cyvatix.profile.auth.api.SocialNetworkInteractor
import cyvatix.profile.auth.impl.interactor.IsTitleTintAvailableUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import ru.cyvatix.BusProvider
import ru.cyvatix.di.AppComponent
import ru.cyvatix.network.NetworkErrorStringComposer

@RunWith(RobolectricTestRunner::class)
class LoginPresenterTest {

    private val log = mutableListOf<String>()

    /**
     * getLoginResult always answers synchronously with the fixed result, whatever codes or data it
     * gets.
     */
    private inner class Network(private val result: SocialNetwork.LoginResult) : SocialNetwork {
        override val code = "vk"
        override fun requestLogin(activity: Activity) = Unit
        override fun getLoginResult(requestCode: Int, resultCode: Int, data: Intent?, onLoginResult: (SocialNetwork.LoginResult) -> Unit) =
            onLoginResult(result)
        override fun logout(activity: Activity) = Unit
    }

    /**
     * The mutable network, online and loginResult let one instance be reshaped between steps of a
     * test. processingSocialNetwork reads network on every call.
     */
    private inner class Interactor(var network: SocialNetwork?, var online: Boolean = true, var loginResult: Completable = Completable.complete()) : LoginInteractor {
        override val currentSocialNetwork: SocialNetwork? = null
        override val processingSocialNetwork: SocialNetwork? get() = network
        /**
         * The login line is added only when loginResult completes, so an error Completable leaves
         * it out.
         */
        override fun login(token: SocialToken) = loginResult.doOnComplete { log += "login ${token.token}" }
        override fun isInternetAvailable() = online
        override fun logout() = Completable.complete()
        override fun saveNetwork(code: String) { log += "save $code" }
    }

    private inner class Stats : LoginStatsInteractor {
        override fun sendLoginOpenEvent(loginSubscreen: String) { log += "open $loginSubscreen" }
        override fun sendLoginStartEvent(authProvider: String, loginSubscreen: String) { log += "start $authProvider" }
        override fun sendLoginSuccessEvent(authProvider: String, loginSubscreen: String) { log += "success $authProvider" }
        override fun sendLoginErrorEvent(networkCode: String?, refScreen: String, errorType: String, code: Int?, errorDomain: String, errorMessage: String) {
            log += "error $networkCode $errorType $code $errorDomain $errorMessage"
        }
        override fun sendNoConnectionEvent() { log += "no connection" }
        override fun onSessionStarted() = Unit
        override fun onLogout() = Unit
    }

    private inner class Router : LoginRouter {
        override fun openLoginScreen(socialNetwork: SocialNetwork) { log += "open login ${socialNetwork.code}" }
        override fun showRules() { log += "rules" }
        override fun closeLoginScreen() { log += "close" }
        override fun showLoginErrorDialog(message: String) { log += "dialog $message" }
    }

    /**
     * A hot subject drops values sent before anyone subscribes, so presenter() must run before any
     * onNext.
     */
    private val actions = PublishSubject.create<LoginView.Action>()

    private inner class View : LoginView {
        override fun setUpShortAuthVariants(authVariantsList: List<String>) { log += "short $authVariantsList" }
        override fun setUpFullAuthVariants(authVariantsList: List<String>) { log += "full $authVariantsList" }
        override fun showLoginWasCancelledToast() { log += "cancelled toast" }
        override fun showProgressBar(animate: Boolean) { log += "progress" }
        override fun hideProgressBar(animate: Boolean) { log += "hide progress" }
        override fun showLoginSuccessToast() { log += "success toast" }
        override fun showNoInternetToast() { log += "no internet toast" }
        override fun setUpTitle(isTitleTintAvailable: Boolean) { log += "tint $isTitleTintAvailable" }
        override fun observeActions(): Observable<LoginView.Action> = actions
    }

    private val networks = object : SocialNetworkInteractor {
        override fun getAuthNetworkShortList() = listOf("vk")
        override fun getAuthNetworks() = listOf("vk", "fb")
    }

    /**
     * "profile" comes back in the log as the subscreen of the open event. This BuildInfo yields
     * "tint true".
     */
    private fun presenter(interactor: LoginInteractor) = LoginPresenter(
        "profile", Router(), interactor, networks, Stats(),
        NetworkErrorStringComposer(AppComponent.get().deviceDataProvider()),
        IsTitleTintAvailableUseCase(BuildInfo(BuildInfo.AppType.CYVATIX, false, false)),
    ).also { it.attachView(View()) }

    @Before
    fun setUp() {
        // With trampoline, results arrive inside each onNext call, so the log is complete by the
        // time an assert reads it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun `a network login goes from the click through the social result to the backend and the finished event`() {
        val finished = mutableListOf<LoginProcessFinishedEvent>()
        val subscriber = object {
            @Subscribe
            fun onFinished(event: LoginProcessFinishedEvent) { finished += event }
        }
        // The subscriber is on the global bus only for the duration of this flow, so finished
        // counts this login's event alone.
        BusProvider.getInstance().register(subscriber)
        presenter(Interactor(Network(SocialNetwork.LoginResult.Success(SocialToken("t1", "vk")))))
        actions.onNext(LoginView.Action.LoadFullAuthVariantsClicked)
        actions.onNext(LoginView.Action.LoginButtonClicked("vk"))
        // The activity result makes Network hand over token t1, which goes to the interactor's
        // login and shows up as "login t1".
        actions.onNext(LoginView.Action.OnActivityResult(1, Activity.RESULT_OK, null))
        BusProvider.getInstance().unregister(subscriber)

        // The click shows progress, saves the network, opens its login screen and then sends
        // start. The result shows progress again, logs in, sends success, hides progress, toasts
        // and closes.
        assertEquals(
            listOf(
                "open profile", "short [vk]", "tint true", "full [vk, fb]",
                "progress", "save vk", "open login vk", "start vk",
                "progress", "login t1", "success vk", "hide progress", "success toast", "close",
            ),
            log
        )
        assertEquals(1, finished.size)
    }

    @Test
    fun `failures are classified for the statistics and end in the error dialog, a cancel in a toast`() {
        // With no processing network, the click fails before any login screen opens.
        val interactor = Interactor(network = null)
        val loginPresenter = presenter(interactor)
        log.clear()
        actions.onNext(LoginView.Action.LoginButtonClicked("vk"))
        // The missing network is classed as an application error with no code and an empty domain,
        // and ends in the generic dialog. The start event is still logged after the dialog.
        assertEquals(
            listOf(
                "progress", "save vk", "error null application null  Social network is not set",
                "hide progress", "dialog Could not sign in. Please try again.", "start vk",
            ),
            log
        )

        log.clear()
        // An HTTP 500 error response with message "fail", built by hand so the presenter gets a
        // retrofit HttpException.
        val response = Response.error<Any>(
            "".toResponseBody("text/plain".toMediaType()),
            okhttp3.Response.Builder().code(500).message("fail").protocol(Protocol.HTTP_1_1)
                .request(Request.Builder().url("https://api.example.com/login").build()).build()
        )
        interactor.network = Network(SocialNetwork.LoginResult.Success(SocialToken("t1", "vk")))
        interactor.loginResult = Completable.error(HttpException(response))
        actions.onNext(LoginView.Action.OnActivityResult(1, Activity.RESULT_OK, null))
        // Checks the error line at log[1]: the server error type, code 500, a domain taken from
        // the request host, and the message "HTTP 500 fail" made from code and message.
        assertEquals("error vk cyvatix-server 500 example.com HTTP 500 fail", log[1])

        log.clear()
        // handleError is called directly. CANCELLED is sent as a login-service error with message
        // "cancelled", and ends in a toast instead of a dialog.
        loginPresenter.handleError(SocialAuthError.CANCELLED)
        assertEquals(listOf("error vk login-service null  cancelled", "hide progress", "cancelled toast"), log)

        log.clear()
        // A canceled activity result sends no statistics and only hides progress and toasts.
        actions.onNext(LoginView.Action.OnActivityResult(1, Activity.RESULT_CANCELED, null))
        assertEquals(listOf("hide progress", "cancelled toast"), log)

        log.clear()
        // Offline, both a login click and a rules click stop at once, each logging "no connection"
        // and the no-internet toast.
        interactor.online = false
        actions.onNext(LoginView.Action.LoginButtonClicked("vk"))
        actions.onNext(LoginView.Action.ShowRulesClicked)
        assertEquals(listOf("no connection", "no internet toast", "no connection", "no internet toast"), log)
    }
}
