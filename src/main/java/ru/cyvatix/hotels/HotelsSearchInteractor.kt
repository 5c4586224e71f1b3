package ru.cyvatix.hotels

import com.calbelor.api.di.NetworkComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.utils.distance.UnitSystem
import io.reactivex.Completable
import io.reactivex.Single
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

    /**
     * The next hotels search takes the dates and adults of [search], and its city: the hotels API looks its cities up by
     * id, not by code, so the city is the one its destination search finds by [cityName]. Where it finds none (or isn't
     * reached), the search keeps its destination.
     */
    fun prepareSearch(search: HotelCitySearchParameters, cityName: String?): Completable =
        (cityName?.let { name -> NetworkComponent.get().calbelorApi().autocomplete(name).map { found -> found.cities } }
            ?: Single.just(emptyList()))
            .onErrorReturnItem(emptyList())
            .doOnSuccess { cities ->
                val preferences = CalbelorSdkComponent.get().searchPreferences()
                val params = preferences.searchParams
                val city = cities.firstOrNull { it.city.name.equals(cityName, ignoreCase = true) }
                preferences.searchParams = params.copy(
                    destinationData = city?.let { DestinationData.City(it.city, it.hotelsCount) } ?: params.destinationData,
                    calendarData = CalendarData(search.checkIn, search.checkOut),
                    guestsData = params.guestsData.copy(adults = search.adults),
                )
            }
            .ignoreElement()
}
