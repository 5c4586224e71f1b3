/*
 * Keeps one SearchParams as a JSON string in private SharedPreferences. The getter parses the
 * stored string on every read, so each read returns a new object, and it builds the factory
 * defaults when nothing is stored. The setter writes with apply(). toJson and fromJson must agree
 * on every key. The destination kind is not written as a field; it follows from which of "point",
 * "hotel" and "city" are present.
 */
package com.calbelor.sdk

import android.app.Application
import android.content.Context
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.SearchParamsFactory
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.ixdelia.utils.resources.StringProvider
import org.json.JSONArray
import org.json.JSONObject
import org.threeten.bp.LocalDate

/**
 * The search params of the last search, kept across launches; before any search, the defaults of
 * SearchParamsFactory (the device country's city, today to tomorrow, 2 adults).
 */
class SearchPreferences(app: Application, private val stringProvider: StringProvider) {

    /**
     * Changing NAME or KEY_SEARCH_PARAMS would leave the saved params behind, so the next read
     * would fall back to defaults.
     */
    private val preferences = app.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * Only a missing value falls back to defaults; a stored string that is not valid JSON, or
     * lacks a field, makes the read throw. apply() updates the in-memory map at once, so a read
     * right after a write sees the new params.
     */
    var searchParams: SearchParams
        get() = preferences.getString(KEY_SEARCH_PARAMS, null)?.let { fromJson(JSONObject(it)) }
            ?: SearchParamsFactory.createDefaultSearchFormData(stringProvider)
        set(value) = preferences.edit().putString(KEY_SEARCH_PARAMS, toJson(value).toString()).apply()

    private fun toJson(params: SearchParams): JSONObject {
        val destination = params.destinationData
        // A destination that is none of MapPoint, Hotel or City fails the cast in the last branch.
        val city = when (destination) {
            is DestinationData.MapPoint -> null
            is DestinationData.Hotel -> destination.hotel.city
            else -> (destination as DestinationData.City).city
        }
        // The hotel object keeps only id and name, because its city is written under "city" like a
        // City destination's.
        val hotel = (destination as? DestinationData.Hotel)?.hotel?.let { JSONObject().put("id", it.id).put("name", it.name) }
        // A map point stores only its coordinates, and no city is written for it.
        val point = (destination as? DestinationData.MapPoint)?.location?.let { JSONObject().put("lat", it.lat).put("lon", it.lon) }
        // putOpt skips null values. A MapPoint therefore writes only "point", a Hotel writes
        // "hotel" and "city", and a City writes only "city". Dates are written in LocalDate's ISO
        // form, which LocalDate.parse reads back. timestamp is written once but read into both
        // CalendarData and SearchParams.
        return JSONObject()
            .putOpt("hotel", hotel)
            .putOpt("point", point)
            .putOpt("city", city?.let { city -> JSONObject()
                .put("id", city.id).put("code", city.code).put("name", city.name).put("latinName", city.latinName)
                .put("fullName", city.fullName).put("countryName", city.countryName)
                .put("countryCode", city.countryCode).put("countryId", city.countryId)
                .put("fullCountryName", city.fullCountryName).put("localCountryName", city.localCountryName)
                .put("latinCountryName", city.latinCountryName).put("lat", city.coordinates.lat)
                .put("lon", city.coordinates.lon).put("popularity", city.popularity)
                .put("airports", JSONArray(city.airports)).put("districts", JSONArray(city.districts))
                .put("hasSeasons", city.hasSeasons) })
            .put("checkIn", params.calendarData.checkIn.toString())
            .put("checkOut", params.calendarData.checkOut.toString())
            .put("adults", params.guestsData.adults)
            .put("kids", JSONArray(params.guestsData.kids))
            .put("currency", params.additionalData.currency)
            .put("timestamp", params.timestamp)
    }

    /** The dates go through CalendarData again, so stale ones turn into today to tomorrow. */
    private fun fromJson(json: JSONObject): SearchParams {
        // optJSONObject returns null when "city" is absent, as it is for a map point. The get
        // calls inside throw if any single city field is missing.
        val city = json.optJSONObject("city")?.let { city ->
            City(
                id = city.getInt("id"),
                code = city.getString("code"),
                name = city.getString("name"),
                latinName = city.getString("latinName"),
                fullName = city.getString("fullName"),
                countryName = city.getString("countryName"),
                countryCode = city.getString("countryCode"),
                countryId = city.getInt("countryId"),
                fullCountryName = city.getString("fullCountryName"),
                localCountryName = city.getString("localCountryName"),
                latinCountryName = city.getString("latinCountryName"),
                coordinates = Coordinates(city.getDouble("lat"), city.getDouble("lon")),
                popularity = city.getInt("popularity"),
                airports = city.getJSONArray("airports").strings(),
                districts = city.getJSONArray("districts").strings(),
                hasSeasons = city.getBoolean("hasSeasons"),
            )
        }
        // A missing "hotel" or "point" gives null here, and the null picks the branch below.
        val hotel = json.optJSONObject("hotel")
        val point = json.optJSONObject("point")
        return SearchParams(
            destinationData = when {
                point != null -> DestinationData.MapPoint(Coordinates(point.getDouble("lat"), point.getDouble("lon")))
                // A hotel needs its city. Data from toJson always has one, but hand-edited data
                // without it throws here.
                hotel != null -> DestinationData.Hotel(DestinationData.Hotel.HotelData(hotel.getInt("id"), hotel.getString("name"), city!!))
                else -> DestinationData.City(city!!)
            },
            calendarData = CalendarData(
                LocalDate.parse(json.getString("checkIn")),
                LocalDate.parse(json.getString("checkOut")),
                json.getLong("timestamp"),
            ),
            guestsData = GuestsData(
                json.getInt("adults"),
                json.getJSONArray("kids").let { kids -> List(kids.length()) { kids.getInt(it) } },
            ),
            additionalData = AdditionalData(json.getString("currency")),
            timestamp = json.getLong("timestamp"),
        )
    }

    /**
     * Rebuilds a list of strings by index, in the order the JSONArray holds them.
     */
    private fun JSONArray.strings(): List<String> = List(length()) { getString(it) }

    private companion object {
        const val NAME = "calbelor_search"
        const val KEY_SEARCH_PARAMS = "search_params"
    }
}
