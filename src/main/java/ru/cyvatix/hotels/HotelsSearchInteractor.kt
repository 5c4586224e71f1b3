package ru.cyvatix.hotels

import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.params.CalendarData
import com.ixdelia.utils.distance.UnitSystem
import javax.inject.Inject

/** The hotels search as the flights screens (results, payment success, profile settings) take it. */
class HotelsSearchInteractor @Inject constructor() {

    /** Prices the next hotels search in [code] (lowercase), as the app's currency setting now says. */
    fun setCurrency(code: String) {
        val preferences = CalbelorSdkComponent.get().searchPreferences()
        val params = preferences.searchParams
        preferences.searchParams = params.copy(additionalData = params.additionalData.copy(currency = code))
    }

    /** Shows the hotels' distances in [unitSystem], as the app's units setting now says. */
    fun setUnitSystem(unitSystem: UnitSystem) = CoreProfileComponent.get().profilePreferences().unitSystem.set(unitSystem)

    /** The next hotels search takes the dates and adults of [search] (the hotels API looks its cities up by id, not by code). */
    fun prepareSearch(search: HotelCitySearchParameters) {
        val preferences = CalbelorSdkComponent.get().searchPreferences()
        val params = preferences.searchParams
        preferences.searchParams = params.copy(
            calendarData = CalendarData(search.checkIn, search.checkOut),
            guestsData = params.guestsData.copy(adults = search.adults),
        )
    }
}
