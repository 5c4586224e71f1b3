/*
 * Runs the social login screen. Construction records a screen-open event. attachView fills the
 * short list of networks, sets the title and subscribes to the view's action stream. A login
 * button click stores the chosen network and asks the router to open that network's login. The
 * activity result yields a token, which is exchanged through the login interactor on the io
 * scheduler. The result then returns to the main thread, where it either closes the screen with a
 * success toast and a bus event, or is logged to stats and shown as a dialog or a cancel toast.
 */
package cyvatix.profile.auth.impl

import android.app.Activity
import android.content.Intent
import cyvatix.profile.auth.api.LoginInteractor
import cyvatix.profile.auth.api.LoginProcessFinishedEvent
import cyvatix.profile.auth.api.LoginStatsInteractor
import cyvatix.profile.auth.api.SocialNetworkInteractor
import cyvatix.profile.auth.impl.interactor.IsTitleTintAvailableUseCase
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import retrofit2.HttpException
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.network.NetworkErrorStringComposer
import timber.log.Timber

class LoginPresenter(
    private val referringScreen: String,
    private val loginRouter: LoginRouter,
    private val loginInteractor: LoginInteractor,
    private val socialNetworkInteractor: SocialNetworkInteractor,
    private val statsInteractor: LoginStatsInteractor,
    private val errorStringComposer: NetworkErrorStringComposer,
    private val isTitleTintAvailable: IsTitleTintAvailableUseCase,
) : BasePresenter<LoginView>() {

    private var disposable: Disposable? = null

    /**
     * Runs once per presenter instance, so re-attaching a view does not send a second open event.
     */
    init {
        statsInteractor.sendLoginOpenEvent(referringScreen)
    }

    override fun attachView(view: LoginView) {
        super.attachView(view)
        // The short list is set on every attach; the full list is only loaded on request.
        view.setUpShortAuthVariants(socialNetworkInteractor.getAuthNetworkShortList())
        view.setUpTitle(isTitleTintAvailable())
        subscribeToActions()
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        if (retainInstance) return
        disposable?.dispose()
    }

    /**
     * Called from attachView, so each attach makes a new subscription. It is added to disposables.
     */
    fun subscribeToActions() {
        view.observeActions()
            .subscribeBy(
                onNext = {
                    when (it) {
                        LoginView.Action.LoadFullAuthVariantsClicked -> loadFullAuthVariants()
                        LoginView.Action.ShowRulesClicked -> onRulesClicked()
                        is LoginView.Action.LoginButtonClicked -> onLoginButtonClick(it.networkKey)
                        is LoginView.Action.OnActivityResult -> onActivityResult(it.requestCode, it.resultCode, it.data)
                    }
                }
            )
            .addTo(disposables)
    }

    fun loadFullAuthVariants() {
        view.setUpFullAuthVariants(socialNetworkInteractor.getAuthNetworks())
    }

    /**
     * With no connection, this sends a stats event and shows a toast, and nothing is saved. The
     * start event is sent even when no network is set after saving; in that case handleError
     * reports it as an "application" error.
     */
    fun onLoginButtonClick(networkKey: String) {
        if (!loginInteractor.isInternetAvailable()) {
            statsInteractor.sendNoConnectionEvent()
            view.showNoInternetToast()
            return
        }
        // The progress bar is shown before the router opens the network's login; onActivityResult
        // or an error path hides it again.
        view.showProgressBar(true)
        loginInteractor.saveNetwork(networkKey)
        loginInteractor.processingSocialNetwork?.let {
            loginRouter.openLoginScreen(it)
        } ?: handleError(IllegalStateException("Social network is not set"))
        statsInteractor.sendLoginStartEvent(networkKey, referringScreen)
    }

    /**
     * RESULT_CANCELED hides the progress bar and shows a cancel toast, without logging an error.
     * Any other result code is handed to the stored network, whose callback either calls login
     * with the token or calls handleError.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_CANCELED) {
            view.hideProgressBar(animate = true)
            view.showLoginWasCancelledToast()
            return
        }

        view.showProgressBar(animate = false)
        loginInteractor.processingSocialNetwork?.getLoginResult(requestCode, resultCode, data) { loginResult ->
            when (loginResult) {
                is SocialNetwork.LoginResult.Success -> login(loginResult.token)
                is SocialNetwork.LoginResult.Error -> handleError(loginResult.error)
            }
        } ?: handleError(IllegalStateException("Social network is not set"))
    }

    fun onRulesClicked() {
        if (!loginInteractor.isInternetAvailable()) {
            statsInteractor.sendNoConnectionEvent()
            view.showNoInternetToast()
            return
        }
        loginRouter.showRules()
    }

    /**
     * The token exchange runs on the io scheduler. Both outcomes are observed on the main thread,
     * because handleSuccess and handleError touch the view and router.
     */
    fun login(token: SocialToken) {
        loginInteractor.login(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleSuccess() },
                { handleError(it) }
            ).addTo(disposables)
    }

    /**
     * The order is: success stats with the network code, then progress hidden, toast and screen
     * closed, then LoginProcessFinishedEvent posted on the bus. If the network was cleared
     * meanwhile, handleError runs instead.
     */
    fun handleSuccess() {
        loginInteractor.processingSocialNetwork?.let {
            statsInteractor.sendLoginSuccessEvent(it.code, referringScreen)
            showSuccess()
            BusProvider.getInstance().post(LoginProcessFinishedEvent())
        } ?: handleError(IllegalStateException("Social network is not set"))
    }

    /**
     * Every error is logged to Timber and stats before anything is shown to the user.
     */
    fun handleError(error: Throwable) {
        logLoginError(error)
        showError(error)
    }

    fun showSuccess() {
        view.hideProgressBar(animate = true)
        view.showLoginSuccessToast()
        loginRouter.closeLoginScreen()
    }

    fun showError(error: Throwable) {
        view.hideProgressBar(animate = true)
        // A SocialAuthError with reason CANCEL was still logged by handleError, but the user sees
        // the cancel toast rather than the error dialog.
        if (error is SocialAuthError && error.reason is SocialAuthError.Reason.CANCEL) {
            view.showLoginWasCancelledToast()
            return
        }
        loginRouter.showLoginErrorDialog(
            errorStringComposer.getErrorMessage(R.string.error_common_login_error, error)
        )
    }

    fun logLoginError(error: Throwable) {
        Timber.e(error)
        val processingSocialNetwork = loginInteractor.processingSocialNetwork
        // Anything that is neither a SocialAuthError nor an IllegalStateException is attributed to
        // "cyvatix-server".
        val errorType = when (error) {
            is SocialAuthError -> "login-service"
            is IllegalStateException -> "application"
            else -> "cyvatix-server"
        }
        // For example, HttpException 503 gives code 503 with type "cyvatix-server", a
        // SocketTimeoutException gives 408, and an IllegalStateException gives 0, which is sent as
        // null.
        val errorCode = when (error) {
            is HttpException -> error.code()
            is SocketTimeoutException -> 408
            else -> 0
        }
        // Only HTTP errors carry a domain, taken as the top private domain of the request URL; all
        // other errors send an empty string.
        val errorDomain = (error as? HttpException)?.response()?.raw()?.request?.url?.topPrivateDomain() ?: ""
        val errorMessage = when (error) {
            is SocialAuthError -> error.reason.message
            else -> error.message ?: ""
        }
        statsInteractor.sendLoginErrorEvent(
            processingSocialNetwork?.code,
            referringScreen,
            errorType,
            if (errorCode == 0) null else errorCode,
            errorDomain,
            errorMessage
        )
    }
}
