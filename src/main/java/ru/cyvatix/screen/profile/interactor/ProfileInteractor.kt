package ru.cyvatix.screen.profile.interactor

import cyvatix.common.locale.LocaleRepository
import cyvatix.common.preferences.AppPreferences
import io.reactivex.Observable
import javax.inject.Inject
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository

/** The signed-in user as the profile screens show it: the sign-in state and the profile. */
class ProfileInteractor @Inject constructor(
    private val appPreferences: AppPreferences,
    private val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository,
    private val profileStorage: ProfileStorage,
    private val localeRepository: LocaleRepository,
) {

    val isUserLoggedIn: Boolean
        get() = profileStorage.isLoggedIn

    /** True while a user is signed in: now, and again on each change. */
    fun observeLoginState(): Observable<Boolean> =
        profileStorage.observeAuthStatus().map { it == ProfileStorage.AUTH_STATUS_LOGGED_IN }

    val profile: Profile
        get() = profileStorage.profile
}
