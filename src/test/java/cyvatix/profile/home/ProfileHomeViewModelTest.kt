/*
 * Builds ProfileHomeViewModel by hand from the profile feature's live dependencies. It records
 * every view state emitted while a user signs in, gains the dev-settings item and logs out. Both
 * Rx schedulers are trampolined, so each login, logout and state emission finishes synchronously
 * and the test can read states.last() right after each call.
 */
package cyvatix.profile.home

import com.ixdelia.core.socialauth.api.SocialToken
import cyvatix.profile.ProfileFeatureComponent
import cyvatix.profile.home.ProfileHomeItem.AuthState
import cyvatix.profile.home.ProfileHomeViewState.LogoutButtonState
import cyvatix.profile.old.screen.faq.FaqInteractor
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.repositories.faq.FaqRepository
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.screen.profile.interactor.ProfileInteractor

@RunWith(RobolectricTestRunner::class)
class ProfileHomeViewModelTest {

    /**
     * Runs before each test, so the view model's IO and main-thread work never leaves the test
     * thread.
     */
    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    /**
     * Removes both scheduler overrides so other tests get the real schedulers.
     */
    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun `signing in shows the user's blocks and the logout button, logging out brings back the sign-in block`() {
        // The profile feature's dependencies, as the app's start made them.
        val deps: ProfileHomeDependencies = ProfileFeatureComponent.get()
        // The view model gets the same login interactor the test calls below, so a login through
        // it is what the view model reacts to.
        val viewModel = ProfileHomeViewModel(
            deps.loginInteractor,
            deps.loginStatsInteractor,
            ProfileInteractor(
                deps.appPreferences, SettingsRepository(deps.appPreferences, deps.localeRepository),
                deps.profileRepository, deps.profileStorage, deps.localeRepository,
            ),
            FaqInteractor(FaqRepository(deps.cyvatixDbManager, deps.mobileInfoService), deps.deviceDataProvider, deps.userIdentificationPrefs),
        )
        val states = mutableListOf<ProfileHomeViewState>()
        // observeForever needs no lifecycle owner, so every emission is collected in order.
        viewModel.viewState.observeForever { states += it }
        // These four sections end every state in this test, whatever the auth state.
        val sections = listOf(ProfileHomeItem.Settings, ProfileHomeItem.Support, ProfileHomeItem.Other, ProfileHomeItem.Information)

        // A guest starts with the sign-in block and a hidden logout button.
        assertEquals(ProfileHomeViewState(listOf(AuthState.Unauthorized) + sections, LogoutButtonState.INVISIBLE), states.last())

        // blockingAwait waits for the login to finish before dev settings are turned on.
        deps.loginInteractor.login(SocialToken("token", "vk", userId = "42", userName = "Alex Morgan")).blockingAwait()
        viewModel.setDevSettingsAvailable(true)
        // Once signed in, the list gains the documents item followed by dev settings, and the
        // logout button shows.
        assertEquals(
            ProfileHomeViewState(listOf(AuthState.Authorized, ProfileHomeItem.Documents, ProfileHomeItem.DevSettings) + sections, LogoutButtonState.VISIBLE),
            states.last(),
        )

        // Clearing first makes the next check look only at states emitted by the logout.
        states.clear()
        viewModel.onLogoutClicked()
        // The logout button passes through an in-progress state on the way.
        assertTrue(states.any { it.logoutButtonState == LogoutButtonState.IN_PROGRESS })
        // After logout the documents item goes, but dev settings stays because its availability
        // was set separately from sign-in.
        assertEquals(ProfileHomeViewState(listOf(AuthState.Unauthorized, ProfileHomeItem.DevSettings) + sections, LogoutButtonState.INVISIBLE), states.last())
        // The stored profile is cleared as well, not just the view state.
        assertEquals(false, deps.profileStorage.isLoggedIn)
    }
}
