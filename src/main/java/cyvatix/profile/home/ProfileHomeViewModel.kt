/*
 * Combines three inputs into the profile home's view state: the sign-in state from
 * ProfileInteractor, whether a logout is running, and whether developer settings may be shown. A
 * change to any input rebuilds the whole list of blocks and the logout button state. The result is
 * posted to viewState on the main thread.
 */
package cyvatix.profile.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import cyvatix.profile.auth.api.LoginInteractor
import cyvatix.profile.auth.api.LoginStatsInteractor
import cyvatix.profile.home.ProfileHomeViewState.LogoutButtonState
import cyvatix.profile.old.screen.faq.FaqInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import timber.log.Timber

/**
 * The profile home: its blocks by the sign-in state (the signed-in user's documents only while signed
 * in, the developer settings only where they are allowed) and the logout button.
 */
class ProfileHomeViewModel @Inject constructor(
    private val loginInteractor: LoginInteractor,
    private val loginStatsInteractor: LoginStatsInteractor,
    private val profileInteractor: ProfileInteractor,
    private val faqInteractor: FaqInteractor,
) : ViewModel() {

    private val state = MutableLiveData<ProfileHomeViewState>()
    internal val viewState: LiveData<ProfileHomeViewState> = state
    /**
     * Starts false, goes to true when logout is clicked, and returns to false when that logout
     * ends, whatever the outcome.
     */
    private val logoutInProgress = BehaviorRelay.createDefault(false)
    private val devSettingsAvailable = BehaviorRelay.createDefault(false)
    private val disposables = CompositeDisposable()

    init {
        // combineLatest waits for a value from each source. The two relays emit theirs at once, so
        // the login state stream decides when the first state arrives.
        disposables += Observable.combineLatest(
            profileInteractor.observeLoginState(),
            logoutInProgress,
            devSettingsAvailable,
            Function3(::viewState),
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(state::setValue, Timber::e)
    }

    /** The developer settings row is shown where the app allows them (debuggable builds). */
    fun setDevSettingsAvailable(available: Boolean) = devSettingsAvailable.accept(available)

    fun onLogoutClicked() {
        logoutInProgress.accept(true)
        // The logout runs on the io scheduler. doFinally clears the progress flag on success,
        // error or disposal, and only a success reaches loginStatsInteractor.onLogout.
        disposables += loginInteractor.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { logoutInProgress.accept(false) }
            .subscribe(loginStatsInteractor::onLogout, Timber::e)
    }

    /**
     * Example: signed in, no logout running, developer settings allowed gives Authorized,
     * Documents, DevSettings, Settings, Support, Other, Information and a VISIBLE button. Signed
     * out gives Unauthorized with no Documents row and an INVISIBLE button.
     */
    private fun viewState(isLoggedIn: Boolean, isLogoutInProgress: Boolean, isDevSettingsAvailable: Boolean) =
        ProfileHomeViewState(
            screenItems = listOfNotNull(
                if (isLoggedIn) ProfileHomeItem.AuthState.Authorized else ProfileHomeItem.AuthState.Unauthorized,
                ProfileHomeItem.Documents.takeIf { isLoggedIn },
                ProfileHomeItem.DevSettings.takeIf { isDevSettingsAvailable },
                ProfileHomeItem.Settings,
                ProfileHomeItem.Support,
                ProfileHomeItem.Other,
                ProfileHomeItem.Information,
            ),
            logoutButtonState = when {
                // A running logout takes precedence, so the progress bar stays up even after the
                // login state has already switched to signed out.
                isLogoutInProgress -> LogoutButtonState.IN_PROGRESS
                isLoggedIn -> LogoutButtonState.VISIBLE
                else -> LogoutButtonState.INVISIBLE
            },
        )

    override fun onCleared() {
        // Disposes both the state subscription and any logout still running.
        disposables.clear()
    }
}
