package ru.cyvatix.hotels

import com.calbelor.sdk.di.CalbelorSdkComponent
import javax.inject.Inject

/** The hotels search as the flights screens (results, payment success, profile settings) take it. */
class HotelsSearchInteractor @Inject constructor() {

    /** Prices the next hotels search in [code] (lowercase), as the app's currency setting now says. */
    fun setCurrency(code: String) {
        val preferences = CalbelorSdkComponent.get().searchPreferences()
        val params = preferences.searchParams
        preferences.searchParams = params.copy(additionalData = params.additionalData.copy(currency = code))
    }
}
