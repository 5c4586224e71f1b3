package ru.cyvatix.repositories.settings

import cyvatix.common.locale.LocaleRepository
import cyvatix.common.preferences.AppPreferences
import javax.inject.Inject

/**
 * The user's settings that bookings fill in: the contact email and phone number, which the contacts screen sets. The profile
 * home's component builds it from the app preferences and the locale repository.
 */
class SettingsRepository @Inject constructor(
    private val appPreferences: AppPreferences,
    private val localeRepository: LocaleRepository,
) {
    var email: String
        get() = appPreferences.contactEmail.get()
        set(value) = appPreferences.contactEmail.set(value)

    var phoneNumber: String
        get() = appPreferences.contactPhoneNumber.get()
        set(value) = appPreferences.contactPhoneNumber.set(value)
}
